package com.ym.tlifang.service.job;

import com.ym.tlifang.Constants;
import com.ym.tlifang.approval.ApprovalTemplate;
import com.ym.tlifang.attendance.AttendanceClasses;
import com.ym.tlifang.attendance.AttendanceHolidays;
import com.ym.tlifang.attendance.AttendanceReport;
import com.ym.tlifang.attendance.AttendanceReportUser;
import com.ym.tlifang.attendance.AttendanceUser;
import com.ym.tlifang.attendance.AttendanceUserRecord;
import com.ym.tlifang.attendance.AttendanceWeekday;
import com.ym.tlifang.attendance.AttendanceWorkday;
import com.ym.tlifang.company.CompanyUserRelation;
import com.ym.tlifang.service.approval.ApprovalTemplateService;
import com.ym.tlifang.service.approval.ApprovalUserApplyFormService;
import com.ym.tlifang.service.attendance.AttendanceClassesService;
import com.ym.tlifang.service.attendance.AttendanceHolidaysService;
import com.ym.tlifang.service.attendance.AttendanceOutsideService;
import com.ym.tlifang.service.attendance.AttendanceReportService;
import com.ym.tlifang.service.attendance.AttendanceReportUserService;
import com.ym.tlifang.service.attendance.AttendanceUserRecordService;
import com.ym.tlifang.service.attendance.AttendanceUserService;
import com.ym.tlifang.service.attendance.AttendanceWeekdayService;
import com.ym.tlifang.service.attendance.AttendanceWorkdayService;
import com.ym.tlifang.service.company.CompanyUserRelationService;
import com.ym.tlifang.util.DateUtils;
import com.ym.tlifang.util.JsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * Nightly job that builds monthly attendance reports for each non-deleted attendance class. A
 * Redis key lets one instance run at a time. For each class it moves the latest AttendanceReport
 * forward one day, starting a new report at each month change, and repeats until yesterday. For
 * each user of an active class it sorts that day into work, late, early, failed or rest, updating
 * counters and JSON day lists on an AttendanceReportUser, then adds leave, retroactive and
 * overtime figures through getApprovalCount. Yesterday's day totals are saved once all classes are
 * done.
 */
@Component
public class ApprovalStatisticsJob {
    @Autowired
    private AttendanceClassesService attendanceClassesService;

    @Autowired
    private AttendanceReportService attendanceReportService;

    @Autowired
    private AttendanceUserService attendanceUserService;

    @Autowired
    private AttendanceReportUserService attendanceReportUserService;

    @Autowired
    private CompanyUserRelationService companyUserRelationService;

    @Autowired
    private AttendanceWorkdayService attendanceWorkdayService;

    @Autowired
    private AttendanceWeekdayService attendanceWeekdayService;

    @Autowired
    private AttendanceUserRecordService attendanceUserRecordService;

    @Autowired
    private ApprovalUserApplyFormService approvalUserApplyFormService;

    @Autowired
    private ApprovalTemplateService approvalTemplateService;

    @Autowired
    private AttendanceOutsideService attendanceOutsideService;
    @Autowired
    private AttendanceHolidaysService attendanceHolidaysService;
    /**
     * redis操作
     */
    @Autowired
    private StringRedisTemplate redisTemplate;

    //每天00:30执行
    @Scheduled(cron = "0 30 0 * * ?")
    public void count() {
        //设置本次定时任务的超时时间为10分钟
        String key = "ApprovalScheduledLock";
        String value = "df2lian";
        // setIfAbsent stores the key and returns true only when no run holds it; otherwise this
        // run does nothing at all.
        if(redisTemplate.opsForValue().setIfAbsent(key, value))
        {
            // The key is never deleted here, so this expiry is what lets a later run take the lock
            // again.
            redisTemplate.expire(key, 10, TimeUnit.MINUTES);
            System.out.println("定时器开始执行*******************");
            // Shared across classes and reset per class; it ends up as the date being processed
            // and is passed to getApprovalCount.
            String dateStr = "";
            // Yesterday's date, the last day any class may reach; later string compares treat
            // these values as dates, which holds while they share one zero-padded year-month-day
            // form.
            String lastDayStr = DateUtils.getYearMonthStr(DateUtils.addDateNum(new Date(), -1), "day");
            try {
                List<AttendanceClasses> classes = attendanceClassesService.findByDelFlagFalse();
                // An error in one class is printed and the loop goes on, so the other classes and the
                // day's totals are still saved.
                for (int i = 0; i < classes.size(); i++) try {
                    AttendanceClasses attendanceClasses = classes.get(i);
                    List<AttendanceUser> attendanceUserList = attendanceUserService.findByClassesId(attendanceClasses.getId());
                    // The latest report of this class; its recordTime is the last day already
                    // processed.
                    AttendanceReport report = attendanceReportService.findMaxByCompanyIdAndClassesId(attendanceClasses.getCompanyId(), attendanceClasses.getId());
                    if (report == null) {
                        //创建第一条report
                        List monthAndDayTime = DateUtils.monthAndDayTime(lastDayStr);
                        // A class with no report starts directly at yesterday, built from the
                        // first two values returned by monthAndDayTime.
                        report = new AttendanceReport(attendanceClasses.getCompanyId(), attendanceClasses.getId(), (String) monthAndDayTime.get(0), (Integer) monthAndDayTime.get(1),lastDayStr);
                        dateStr = lastDayStr;
                    } else {
                        // Each pass moves a class forward by one day from its last recordTime.
                        dateStr = report.getRecordTime();
                        // The day after a month's last day belongs to a new month, so a fresh
                        // report is created for it; the lastDayStr passed to the constructor is
                        // replaced by dateStr at the setRecordTime below.
                        if (DateUtils.isLastDayOfMonth(DateUtils.parseDate(dateStr))) {
                            dateStr = DateUtils.getfowardDateStr(dateStr, 1, "day");
                            //获取日期
                            List monthAndDayTime = DateUtils.monthAndDayTime(dateStr);
                            report = new AttendanceReport(attendanceClasses.getCompanyId(), attendanceClasses.getId(), (String) monthAndDayTime.get(0), (Integer) monthAndDayTime.get(1),lastDayStr);
                        } else {
                            dateStr = DateUtils.getfowardDateStr(dateStr, 1, "day");
                        }
                        // A class already processed up to yesterday moves one day past it, for
                        // example to today, and is skipped without saving.
                        if (dateStr.compareTo(lastDayStr) > 0) {
                            continue;
                        }
                        report.setRecordTime(dateStr);
                    }
                    // The report is saved before the empty and inactive checks, so those classes
                    // still move forward to yesterday.
                    report = attendanceReportService.save(report);
                    // A class that has fallen behind is taken again for its next day, until it reaches
                    // yesterday.
                    if (report.getRecordTime().compareTo(lastDayStr) < 0) {
                        // Decrementing before the loop's own increment keeps the same index, and
                        // the next pass reloads the just-saved report through
                        // findMaxByCompanyIdAndClassesId.
                        i--;
                    }
                    if (attendanceUserList.size() == 0) {
                        continue;
                    }
                    if (!attendanceClasses.getStatus()) {//无效考勤组
                        continue;
                    }
                    // The day of the month, taken from the third dash-separated field, is what the
                    // day lists store; for example recordTime ending in -07 gives 7.
                    String[] days = report.getRecordTime().split("-");
                    Integer day = Integer.parseInt(days[2]);
                    for (AttendanceUser attendanceUser : attendanceUserList) {
                        //计算出勤人数与考勤率、考勤天数、出勤天数、外勤天数
                        AttendanceReportUser attendanceReportUser = attendanceReportUserService.findByReportIdAndUserId(report.getCompanyId(), attendanceUser.getUserId(), report.getDate());
                        if (attendanceReportUser == null) {
                            attendanceReportUser = new AttendanceReportUser(null, attendanceUser.getUserId(), attendanceUser.getUser().getName(), report.getId(), "[]", "[]", "[]", "[]", "[]", 0, 0, 0, 0, 0, 0, 0, 0);
                        }
                        //获取员工部门
                        List<CompanyUserRelation> companyUserRelationList = companyUserRelationService.findByUserIdAndCompanyIdAndDelFlagFalse(attendanceUser.getUserId(), attendanceUser.getCompanyId());
                        StringBuffer stringBuffer = new StringBuffer();
                        for (CompanyUserRelation companyUserRelation : companyUserRelationList) {
                            // A relation whose departmentId equals the companyId is skipped unless
                            // it is the only one; for example company root plus two departments
                            // gives only the two department names, while the root alone gives its
                            // own name.
                            if (companyUserRelation.getDepartmentId().equals(companyUserRelation.getCompanyId()) && companyUserRelationList.size() != 1) {
                                continue;
                            }
                            stringBuffer.append(companyUserRelation.getDepartment().getName() + "/");
                        }
                        if (stringBuffer.length() != 0) {
                            // Removes the trailing slash, so names come out joined as A/B.
                            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                        }
                        attendanceReportUser.setDepartName(stringBuffer.toString());

                        //读取已有的各类日期记录
                        List<Integer> restArray = JsonUtil.jackson.readValue(attendanceReportUser.getRestArray(), List.class);
                        List<Integer> laterArray = JsonUtil.jackson.readValue(attendanceReportUser.getLaterArray(), List.class);
                        List<Integer> earlyArray = JsonUtil.jackson.readValue(attendanceReportUser.getEarlyArray(), List.class);
                        List<Integer> approvalArray = JsonUtil.jackson.readValue(attendanceReportUser.getApprovalArray(), List.class);
                        List<Integer> failAttendance = JsonUtil.jackson.readValue(attendanceReportUser.getFailAttendanceArray(), List.class);
                        AttendanceWeekday attendanceWeekday = attendanceWeekdayService.findWorkday(attendanceClasses.getId(), report.getRecordTime(), "2");
                        // A weekday entry of type "2" for this date marks a working day, which
                        // raises attendanceTimes.
                        if (attendanceWeekday != null) {//去上班
                            attendanceReportUser.setAttendanceTimes(attendanceReportUser.getAttendanceTimes() + 1);
                            //查询正常考勤记录
                            List<AttendanceUserRecord> attendanceUserRecordList = attendanceUserRecordService.findByTrueAttendance(attendanceUser.getUserId(), attendanceUser.getCompanyId(), report.getRecordTime());
                            // With no normal record, updateEarlyLater returns two flags: late
                            // (index 0) wins over early (index 1), and neither set counts the day
                            // as a failed attendance.
                            if (attendanceUserRecordList.size() == 0) {//上班异常 分辨是迟到还是早退
                                List<Boolean> earlyLater = attendanceUserRecordService.updateEarlyLater(attendanceReportUser.getDepartName(), attendanceUser.getUserId(), attendanceUser.getCompanyId(), report.getRecordTime());
                                if (earlyLater.get(0) == true) {//迟到
                                    laterArray.add(day);
                                } else if (earlyLater.get(1) == true) {//早退
                                    earlyArray.add(day);
                                } else {
                                    failAttendance.add(day);
                                }
                            } else {
                                attendanceReportUser.setAttendanceSuccess(attendanceReportUser.getAttendanceSuccess() + 1);
                            }
                        } else {
                            // Without a type "2" entry, the type "1" entry and, for classes with
                            // getLegal true, a holiday record are looked up; either one makes the
                            // day a rest day.
                            attendanceWeekday = attendanceWeekdayService.findWorkday(attendanceClasses.getId(), report.getRecordTime(), "1");
                            //获取法定节假日
                            AttendanceHolidays attendanceHolidays = null;
                            if (attendanceClasses.getLegal()) {
                                attendanceHolidays = attendanceHolidaysService.findByDate(report.getRecordTime());
                            }
                            if (attendanceWeekday == null && attendanceHolidays == null) {//不去上班 休息日 除周一到周日外特殊日子
                                // Only when neither is found can a special workday for the class
                                // turn the day into a working day, handled like the ordinary one
                                // above.
                                AttendanceWorkday attendanceWorkday = attendanceWorkdayService.findByClassesId(attendanceClasses.getId(), DateUtils.parseDate(report.getRecordTime()));
                                if (attendanceWorkday != null) {//特殊工作日
                                    attendanceReportUser.setAttendanceTimes(attendanceReportUser.getAttendanceTimes() + 1);//出勤天数加一
                                    //查询正常考勤记录
                                    List<AttendanceUserRecord> attendanceUserRecordList = attendanceUserRecordService.findByTrueAttendance(attendanceUser.getUserId(), attendanceUser.getCompanyId(), report.getRecordTime());
                                    if (attendanceUserRecordList.size() != 0) {
                                        //出勤记录加一
                                        attendanceReportUser.setAttendanceSuccess(attendanceReportUser.getAttendanceSuccess() + 1);
                                    } else {//上班异常 分辨是迟到还是早退
                                        List<Boolean> earlyLater = attendanceUserRecordService.updateEarlyLater(attendanceReportUser.getDepartName(), attendanceUser.getUserId(), attendanceUser.getCompanyId(), report.getRecordTime());
                                        if (earlyLater.get(0) == true) {//迟到
                                            laterArray.add(day);
                                        } else if (earlyLater.get(1) == true) {//早退
                                            earlyArray.add(day);
                                        } else {
                                            failAttendance.add(day);
                                        }
                                    }
                                } else {
                                    // No special workday either, so the day counts as rest.
                                    restArray.add(day);
                                }
                            } else {//休息日
                                restArray.add(day);
                            }
                        }
                        //获取该员工本月迟到早退数
                        List<Integer> earlyLaterList = attendanceUserRecordService.findAttendance(attendanceUser.getUserId(), attendanceUser.getCompanyId(), report.getRecordTime());
                        attendanceReportUser.setLaterNum(attendanceReportUser.getLaterNum() + earlyLaterList.get(1));
                        attendanceReportUser.setEarlyNum(attendanceReportUser.getEarlyNum() + earlyLaterList.get(2));

                        attendanceReportUser.setEarlyArray(JsonUtil.jackson.writeValueAsString(earlyArray));
                        attendanceReportUser.setLaterArray(JsonUtil.jackson.writeValueAsString(laterArray));
                        attendanceReportUser.setFailAttendanceArray(JsonUtil.jackson.writeValueAsString(failAttendance));
                        attendanceReportUser.setRestArray(JsonUtil.jackson.writeValueAsString(restArray));
                        attendanceReportUser.setReportId(report.getId());
                        // outsideTimes is replaced, not added to, by the month figure from
                        // personMonth for the report's month.
                        attendanceReportUser.setOutsideTimes(attendanceOutsideService.personMonth(attendanceUser.getCompanyId(), attendanceUser.getUserId(), report.getDate()));
                        //审批统计数据
                        getApprovalCount(attendanceUser.getUserId(), attendanceClasses.getCompanyId(), dateStr, attendanceReportUser, report.getDayTimes());
                        // One save per user per processed day.
                        attendanceReportUserService.save(attendanceReportUser);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                //存储天数据
                attendanceUserRecordService.saveDayCount(lastDayStr);
            } catch (Exception e) {
                // Exceptions outside a class are only printed. The lock key stays until it expires, so
                // a new run cannot start before then.
                e.printStackTrace();
            }
        }

    }

    /**
     * 获取请假 补签 加班 次数/小时
     *
     * @param userId
     * @param companyId
     * @param dateStr
     */
    private AttendanceReportUser getApprovalCount(Long userId, Long companyId, String dateStr, AttendanceReportUser attendanceReportUser, Integer dayNum) throws Exception {
        //查找申请设置是否开启
        if (getOpenFlag(companyId, Constants.AttendanceCount.leave.getType())) {
            //该员工申请id列表
            List<Long> leaveIds = approvalUserApplyFormService.getApplyIds(userId, companyId, Constants.AttendanceCount.leave.getType(), DateUtils.getMonthBegin(dateStr, 0), DateUtils.getMonthBegin(dateStr, 1));
            //该员工申请数
            Integer countByApplyIdsLeave = getDuration(leaveIds);
            // leaveNum is overwritten with the month total on every call, not accumulated.
            attendanceReportUser.setLeaveNum(countByApplyIdsLeave);
            // The day list is rebuilt from scratch each call and replaces the stored approval
            // JSON, even when there are no leave ids, giving [].
            List<Integer> approvalArray = new ArrayList<>();
            //获取日期记录
            if (leaveIds != null && leaveIds.size() > 0) {
                for (Long leaveId : leaveIds) {
                    // Only applications whose datetime fields return exactly two values are used,
                    // read as start then end, with the first 10 characters compared as dates.
                    List<String> dateList = approvalUserApplyFormService.findByApplyId(leaveId, Constants.TemplateFormType.datetime.getType());
                    if (dateList != null && dateList.size() == 2) {
                        // Adds every day of this month from start to end, inclusive. For example,
                        // days 3 to 5 add 3, 4 and 5. A leave that begins or ends in another month
                        // adds only its days in this one.
                        String monthBegin = DateUtils.getMonthBegin(dateStr, 0);
                        // dayNum is the report's day count, and i maps to month begin plus i-1
                        // days; for a 30-day month, i runs 1 to 30.
                        for (int i = 1; i <= dayNum; i++) {
                            String day = DateUtils.getfowardDateStr(monthBegin, i - 1, "day");
                            if (day.compareTo(dateList.get(0).substring(0, 10)) >= 0 && day.compareTo(dateList.get(1).substring(0, 10)) <= 0) {
                                approvalArray.add(i);
                            }
                        }
                    }
                }
                //排序去重
                Collections.sort(approvalArray);
                // Copying through a set removes days added twice by overlapping leaves.
                Set set = new HashSet(approvalArray);
                approvalArray.clear();
                approvalArray.addAll(set);
            }
            attendanceReportUser.setApprovalArray(JsonUtil.jackson.writeValueAsString(approvalArray));
        }


        // Each section runs only when the company has an enabled template for that type; otherwise
        // the matching field keeps its stored value.
        if (getOpenFlag(companyId, Constants.AttendanceCount.retroactive.getType())) {
            List<Long> retroactiveIds = approvalUserApplyFormService.getApplyIds(userId, companyId, Constants.AttendanceCount.retroactive.getType(), DateUtils.getMonthBegin(dateStr, 0), DateUtils.getMonthBegin(dateStr, 1));
            //该员工申请数
            Integer countByApplyIdsRetroactive = retroactiveIds == null ? 0 : retroactiveIds.size();
            attendanceReportUser.setRetroactiveNum(countByApplyIdsRetroactive);
        }

        if (getOpenFlag(companyId, Constants.AttendanceCount.overtime.getType())) {
            List<Long> overtimeIds = approvalUserApplyFormService.getApplyIds(userId, companyId, Constants.AttendanceCount.overtime.getType(), DateUtils.getMonthBegin(dateStr, 0), DateUtils.getMonthBegin(dateStr, 1));
            //该员工申请数
            Integer countByApplyIdsOvertime = this.getDuration(overtimeIds);
            // addWork is overwritten with the month total from countByApplyIds.
            attendanceReportUser.setAddWork(countByApplyIdsOvertime);
        }
        return attendanceReportUser;
    }

    /**
     * 根据审批的申请ids查询申请数据
     *
     * @param applyIds
     * @return
     */
    private Integer getDuration(List<Long> applyIds) {

        Integer count = 0;
        // An absent or empty id list gives 0 without calling the service.
        if (applyIds == null || applyIds.size() <= 0) {
            return count;
        }
        count = approvalUserApplyFormService.countByApplyIds(applyIds);
        return count;
    }

    /**
     * 查看申请设置是否开启
     *
     * @param companyId
     * @param sign      申请类型标识
     * @return
     */
    private boolean getOpenFlag(Long companyId, String sign) {

        // A type counts as open only if a template exists for the company with state "1" and the
        // given sign.
        ApprovalTemplate approvalTemplate = approvalTemplateService.findByCompanyIdAndStateAndSign(companyId, "1", sign);

        if (approvalTemplate != null) {
            return true;
        }
        return false;
    }
}
