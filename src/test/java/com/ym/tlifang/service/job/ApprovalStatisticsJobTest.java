/*
 * Builds one company's attendance data for yesterday directly through JPA, runs
 * ApprovalStatisticsJob.count() and checks the reports and per-member rows it writes. The setup
 * covers classes whose day is decided by week rules, special working days and legal holidays,
 * members with and without check-in records, leave, retroactive and overtime applications across
 * month borders, outside records, a class whose report lags by more than a month, and the Redis
 * lock that makes a second run do nothing. The fields derived from yesterday fix the day, month
 * and day-of-month strings the assertions expect.
 */
package com.ym.tlifang.service.job;

import com.ym.tlifang.Constants;
import com.ym.tlifang.approval.ApprovalTemplate;
import com.ym.tlifang.approval.ApprovalUserApply;
import com.ym.tlifang.approval.ApprovalUserApplyForm;
import com.ym.tlifang.attendance.AttendanceClasses;
import com.ym.tlifang.attendance.AttendanceDayCount;
import com.ym.tlifang.attendance.AttendanceHolidays;
import com.ym.tlifang.attendance.AttendanceOutside;
import com.ym.tlifang.attendance.AttendanceReport;
import com.ym.tlifang.attendance.AttendanceReportUser;
import com.ym.tlifang.attendance.AttendanceUser;
import com.ym.tlifang.attendance.AttendanceUserRecord;
import com.ym.tlifang.attendance.AttendanceWeekday;
import com.ym.tlifang.attendance.AttendanceWorkday;
import com.ym.tlifang.company.CompanyUserRelation;
import com.ym.tlifang.company.Department;
import com.ym.tlifang.service.attendance.AttendanceReportService;
import com.ym.tlifang.service.attendance.AttendanceReportUserService;
import com.ym.tlifang.user.User;

import java.sql.Timestamp;
import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.test.context.junit4.SpringRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(SpringRunner.class)
@SpringBootTest(properties = "dubbo.protocol.port=20881")
public class ApprovalStatisticsJobTest {

    @Autowired
    private ApprovalStatisticsJob job;
    @Autowired
    private AttendanceReportService reportService;
    @Autowired
    private AttendanceReportUserService reportUserService;
    @Autowired
    private StringRedisTemplate redis;
    @Autowired
    private EntityManagerFactory emf;

    /**
     * Everything is keyed to yesterday: day is "yyyy-MM-dd" and month its first seven characters,
     * so 2024-03-05 gives "2024-03" and dayOfMonth 5.
     */
    private final LocalDate yesterday = LocalDate.now().minusDays(1);
    private final String day = yesterday.toString();
    private final String month = day.substring(0, 7);
    private final int dayOfMonth = yesterday.getDayOfMonth();
    private Long companyId;

    @Test
    public void countMovesEachClassToYesterdayAndFillsEachMemberRow() {
        // The company id is taken from the first department's id, so a user related to that
        // department is related at company level.
        companyId = persist(department("Acme")).getId();
        // a class whose legal holiday setting was never made: its error does not stop the other classes
        member(classes(null));
        // a working day by the week rule: normal, late, early and missing records
        AttendanceClasses workday = classes(false);
        // The rule is set on yesterday's weekday, so it decides yesterday for this class.
        persist(weekday(workday, "2"));
        User normal = member(workday), late = member(workday), early = member(workday), failed = member(workday);
        record(normal, AttendanceUserRecord.NORMAL);
        record(late, AttendanceUserRecord.LATER);
        record(early, AttendanceUserRecord.EARLY);
        // normal is related to the company-level department plus Sales and Dev, late only to the
        // company-level one; the other members have no relation.
        relation(normal, companyId);
        relation(normal, persist(department("Sales")).getId());
        relation(normal, persist(department("Dev")).getId());
        relation(late, companyId);
        // rest days: by the week rule, by a legal holiday over a special working day, by having no rule
        AttendanceClasses restDay = classes(false);
        persist(weekday(restDay, "1"));
        AttendanceClasses holiday = classes(true);
        // This class keeps legal holidays and has both a special working day and a legal holiday
        // yesterday.
        persist(workday(holiday));
        AttendanceHolidays legalHoliday = new AttendanceHolidays();
        legalHoliday.setDate(day);
        persist(legalHoliday);
        AttendanceClasses noRule = classes(false);
        // a special working day of a class that keeps no legal holidays
        AttendanceClasses special = classes(false);
        persist(workday(special));
        User weekRest = member(restDay), holidayRest = member(holiday), noRuleRest = member(noRule), specialWorker = member(special);
        record(specialWorker, AttendanceUserRecord.NORMAL);
        // a class whose report ended on a month's last day: the next run starts the next month's report
        AttendanceClasses behind = classes(false);
        User behindMember = member(behind);
        LocalDate lastMonth = yesterday.minusMonths(1).withDayOfMonth(1);
        // The lagging report's last recorded day is the end of the month before last, for example
        // 2024-01-31 when yesterday is 2024-03-05, so a whole month lies between.
        persist(new AttendanceReport(companyId, behind.getId(), "old", 0, lastMonth.minusDays(1).toString()));
        // applications of the month, and one of the month before
        for (String sign : new String[]{"leave", "retroactive", "overtime"}) {
            ApprovalTemplate template = new ApprovalTemplate();
            template.setCompanyId(companyId);
            template.setState("1");
            template.setSign(sign);
            persist(template);
        }
        // Leave: days 3-5 (24) and 5-6 (16) made this month, one made last month (8) that must be
        // ignored, one running in from last month (8) and one running out into next month (8),
        // both made this month.
        apply(normal, "leave", yesterday, month + "-03 09:00", month + "-05 18:00", "24");
        apply(normal, "leave", yesterday, month + "-05 09:00", month + "-06 18:00", "16");
        apply(normal, "leave", yesterday.minusMonths(1), month + "-10 09:00", month + "-10 18:00", "8");
        apply(normal, "leave", yesterday, lastMonth.toString().substring(0, 7) + "-28 09:00", month + "-02 18:00", "8");
        apply(normal, "leave", yesterday, month + "-28 09:00", yesterday.plusMonths(1).toString().substring(0, 7) + "-02 18:00", "8");
        apply(normal, "retroactive", yesterday, null, null, null);
        apply(normal, "overtime", yesterday, null, null, "3");
        outside(normal, day);
        // Only the outside record dated yesterday lies in this month; the other is on the first of
        // last month.
        outside(normal, lastMonth.toString());

        // Clears any lock left in Redis by an earlier run, since count() does nothing while it is
        // held.
        redis.delete("ApprovalScheduledLock");
        job.count();

        // The working-day class's report moves to yesterday within this month and records the
        // month's day count, for example 30 in April.
        AttendanceReport report = reportService.findMaxByCompanyIdAndClassesId(companyId, workday.getId());
        assertEquals(day, report.getRecordTime());
        assertEquals(month, report.getDate());
        assertEquals(yesterday.lengthOfMonth(), (int) report.getDayTimes());
        String none = "[]", one = "[" + dayOfMonth + "]";
        // The company-level department is expected to be left out when others exist, giving
        // "Sales/Dev"; late, with only that one, gets its name.
        assertRow(normal, "Sales/Dev", none, none, none, none, 1, 1, 0, 0);
        AttendanceReportUser row = row(normal);
        // Approval days are merged and clipped to this month: 1-2 from the leave starting last
        // month, 3-5 and 5-6 with day 5 once, and 28 to month end from the one ending next month;
        // day 10 from the leave made last month is absent.
        assertEquals("[1,2,3,4,5,6," + days(28, yesterday.lengthOfMonth()) + "]", row.getApprovalArray());
        // Leave hours 24 + 16 + 8 + 8 = 56, without the 8 of the application made last month.
        assertEquals(56, (int) row.getLeaveNum());
        assertEquals(1, (int) row.getRetroactiveNum());
        assertEquals(3, (int) row.getAddWork());
        assertEquals(1, (int) row.getOutsideTimes());
        assertRow(late, "Acme", none, one, none, none, 1, 0, 1, 0);
        // The job also writes the department name back onto late's check-in record.
        assertEquals("Acme", find(AttendanceUserRecord.class, "userId", late.getId()).get(0).getDepartName());
        assertRow(early, "", none, none, one, none, 1, 0, 0, 1);
        // A member with no check-in record on a working day gets yesterday in the fail array and
        // one attendance without success.
        assertRow(failed, "", none, none, none, one, 1, 0, 0, 0);
        // All three rest-day cases, week rule type 1, legal holiday over a special working day,
        // and no rule, put yesterday in restArray with no attendance counted.
        assertRow(weekRest, "", one, none, none, none, 0, 0, 0, 0);
        assertRow(holidayRest, "", one, none, none, none, 0, 0, 0, 0);
        assertRow(noRuleRest, "", one, none, none, none, 0, 0, 0, 0);
        // A special working day in a class without legal holidays counts like a week-rule working
        // day.
        assertRow(specialWorker, "", none, none, none, none, 1, 1, 0, 0);
        AttendanceDayCount dayCount = find(AttendanceDayCount.class, "companyId", companyId).get(0);
        assertEquals(day, dayCount.getDay());
        // Day totals for the company: normal and specialWorker make two normal, late one late,
        // early one early.
        assertEquals(2, (int) dayCount.getNormalNum());
        assertEquals(1, (int) dayCount.getLaterNum());
        assertEquals(1, (int) dayCount.getEarlyNum());

        // the class that was behind catches up to yesterday, through all of last month
        assertEquals(day, reportService.findMaxByCompanyIdAndClassesId(companyId, behind.getId()).getRecordTime());
        String lastMonthStr = lastMonth.toString().substring(0, 7);
        // Last month's row of the lagging member, looked up with the company id, user id and month
        // string, is rest on every day because its class has no rules.
        assertEquals("[" + days(1, lastMonth.lengthOfMonth()) + "]",
                reportUserService.findByReportIdAndUserId(companyId, behindMember.getId(), lastMonthStr).getRestArray());
        // This month's row covers day 1 to yesterday only.
        assertEquals("[" + days(1, dayOfMonth) + "]", row(behindMember).getRestArray());

        // a second run while the lock holds does nothing, and the run after it does
        AttendanceClasses added = classes(false);
        // The lock from the previous count() is still in Redis, so this run adds no report for the
        // new class.
        job.count();
        assertNull(reportService.findMaxByCompanyIdAndClassesId(companyId, added.getId()));
        redis.delete("ApprovalScheduledLock");
        job.count();
        assertEquals(day, reportService.findMaxByCompanyIdAndClassesId(companyId, added.getId()).getRecordTime());
    }

    /**
     * Comma-joined day numbers with both ends included: days(28, 31) gives "28,29,30,31".
     */
    private String days(int first, int last) {
        return IntStream.rangeClosed(first, last).mapToObj(String::valueOf).collect(Collectors.joining(","));
    }

    /**
     * This month's report row of the user in the test company.
     */
    private AttendanceReportUser row(User user) {
        return reportUserService.findByReportIdAndUserId(companyId, user.getId(), month);
    }

    private void assertRow(User user, String departName, String rest, String later, String early, String failed,
                           int attendanceTimes, int attendanceSuccess, int laterNum, int earlyNum) {
        AttendanceReportUser row = row(user);
        assertEquals(user.getName(), row.getUserName());
        assertEquals(departName, row.getDepartName());
        assertEquals(rest, row.getRestArray());
        assertEquals(later, row.getLaterArray());
        assertEquals(early, row.getEarlyArray());
        assertEquals(failed, row.getFailAttendanceArray());
        assertEquals(attendanceTimes, (int) row.getAttendanceTimes());
        assertEquals(attendanceSuccess, (int) row.getAttendanceSuccess());
        assertEquals(laterNum, (int) row.getLaterNum());
        assertEquals(earlyNum, (int) row.getEarlyNum());
    }

    /**
     * Each entity is committed in its own EntityManager and transaction so the job can see it;
     * persist fills in the generated id, which callers read from the returned instance.
     */
    private <T> T persist(T entity) {
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        em.persist(entity);
        em.getTransaction().commit();
        em.close();
        return entity;
    }

    /**
     * Builds JPQL from the entity's simple name and property, such as "from AttendanceDayCount
     * where companyId = :value", and reads committed rows without a transaction.
     */
    private <T> List<T> find(Class<T> type, String property, Long value) {
        EntityManager em = emf.createEntityManager();
        List<T> found = em.createQuery("from " + type.getSimpleName() + " where " + property + " = :value", type)
                .setParameter("value", value).getResultList();
        em.close();
        return found;
    }

    private Department department(String name) {
        Department department = new Department();
        department.setName(name);
        return department;
    }

    /**
     * An active class, status true, in the test company; legal may be null, as for the first class
     * set up.
     */
    private AttendanceClasses classes(Boolean legal) {
        AttendanceClasses classes = new AttendanceClasses();
        classes.setCompanyId(companyId);
        classes.setStatus(true);
        classes.setLegal(legal);
        return persist(classes);
    }

    /**
     * Persists a user named after the class id and a membership row tying that user to the class
     * and company, then returns the user.
     */
    private User member(AttendanceClasses classes) {
        User user = new User();
        user.setName("member of " + classes.getId());
        persist(user);
        AttendanceUser member = new AttendanceUser();
        member.setClassesId(classes.getId());
        member.setUserId(user.getId());
        member.setCompanyId(companyId);
        persist(member);
        return user;
    }

    private AttendanceWeekday weekday(AttendanceClasses classes, String type) {
        AttendanceWeekday weekday = new AttendanceWeekday();
        weekday.setClassesId(classes.getId());
        // ISO weekday, 1 for Monday to 7 for Sunday, the same number AttendanceWeekdayServiceImpl
        // derives from a date string.
        weekday.setWeek(yesterday.getDayOfWeek().getValue());
        weekday.setType(type);
        return weekday;
    }

    private AttendanceWorkday workday(AttendanceClasses classes) {
        AttendanceWorkday workday = new AttendanceWorkday();
        workday.setClassesId(classes.getId());
        workday.setDate(java.sql.Date.valueOf(yesterday));
        return workday;
    }

    private void record(User user, Integer status) {
        AttendanceUserRecord record = new AttendanceUserRecord();
        record.setUserId(user.getId());
        record.setCompanyId(companyId);
        record.setDay(day);
        record.setStatus(status);
        persist(record);
    }

    private void relation(User user, Long departmentId) {
        CompanyUserRelation relation = new CompanyUserRelation();
        relation.setUserId(user.getId());
        relation.setCompanyId(companyId);
        // departmentId may be companyId, which makes the link a company-level one.
        relation.setDepartmentId(departmentId);
        persist(relation);
    }

    private void outside(User user, String date) {
        AttendanceOutside outside = new AttendanceOutside();
        outside.setUserId(user.getId());
        outside.setCompanyId(companyId);
        outside.setDay(date);
        persist(outside);
    }

    private void apply(User user, String sign, LocalDate made, String start, String end, String duration) {
        ApprovalUserApply apply = new ApprovalUserApply();
        apply.setUserId(user.getId());
        apply.setCompanyId(companyId);
        apply.setSign(sign);
        persist(apply);
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        // createDate is overwritten in a separate transaction after the persist, so the job sees
        // the application as made at noon on the chosen day.
        em.createQuery("update ApprovalUserApply set createDate = :made where id = :id")
                .setParameter("made", Timestamp.valueOf(made.atTime(12, 0))).setParameter("id", apply.getId()).executeUpdate();
        em.getTransaction().commit();
        em.close();
        String[][] items = {{Constants.TemplateFormType.datetime.getType(), start},
                {Constants.TemplateFormType.datetime.getType(), end}, {Constants.TemplateFormType.duration.getType(), duration}};
        // Writes one form item per non-null value, datetime start, datetime end and duration; the
        // retroactive application gets none and the overtime one only its duration.
        for (String[] item : items) {
            if (item[1] != null) {
                ApprovalUserApplyForm form = new ApprovalUserApplyForm();
                form.setApplyId(apply.getId());
                form.setType(item[0]);
                form.setValue(item[1]);
                persist(form);
            }
        }
    }
}
