/*
 * Stores calendar agendas and schedules their reminders in Redis. saveAgenda persists an agenda,
 * then writes a key named from its id that expires at the reminder moment computed by getRemind.
 * setNextNoticeTimeScheduleAgenda turns a recurring agenda into its next occurrence: it shifts the
 * times with getAgendaNextTime and saves the result again through saveAgenda.
 * findUserMonthAgendaList groups a user's agendas under each day of a month that they cover and
 * attaches each agenda's owner. Start and end times are strings, parsed as yyyy-MM-dd HH:mm
 * everywhere except the month listing.
 */
package com.ym.tlifang.service.agenda;

import com.alibaba.dubbo.config.annotation.Service;
import com.ym.tlifang.Constants;
import com.ym.tlifang.agenda.Agenda;
import com.ym.tlifang.dao.agenda.AgendaDao;
import com.ym.tlifang.service.AbstractBaseService;
import com.ym.tlifang.service.user.UserService;
import com.ym.tlifang.user.User;
import com.ym.tlifang.util.DateUtils;
import com.ym.tlifang.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Registered both as a Spring component and as a Dubbo service for AgendaService, with a 30000 ms
 * call timeout.
 */
@Component
@Service(interfaceClass = AgendaService.class,timeout = 30000,retries = -1)
public class AgendaServiceImpl extends AbstractBaseService<Agenda,AgendaDao> implements AgendaService {

    /**
     * Holds the reminder keys. Each value is just the key itself; only the key's expiry time
     * carries information.
     */
    @Autowired
    private StringRedisTemplate redis;
    /**
     * saveAgenda for the next recurrence is called through this injected AgendaService, not
     * directly on this instance.
     */
    @Autowired
    private AgendaService agendaService;
    /**
     * Used to load each agenda's owner while the month listing is built.
     */
    @Autowired
    private UserService userService;


    @Override
    public Agenda save(Agenda entity) {
        return super.save(entity);
    }

    /**
     * 保存新建日程
     *
     * @param agenda
     */
    @Override
    public Agenda saveAgenda(Agenda agenda) {
        // Saving must come first: the key is built from the generated id, and getRemind reads the
        // saved start and end strings.
        agenda = dao.save(agenda);
        String key = Constants.SCHEDULE_AGENDA+agenda.getId();
        //单次执行时间
        String remind = agenda.getRemind();
        // getRemind returns null for a remind code it does not recognise.
        Date date = getRemind(agenda, remind);
        // Setting the value and then expireAt makes the key vanish at the reminder moment. For
        // example, a start of 09:00 with the ten-minute option expires it at 08:50.
        redis.boundValueOps(key).set(key);
        redis.boundValueOps(key).expireAt(date);
        return agenda;
    }

    /**
     * 根据id查询日程详情
     *
     * @param id
     */
    @Override
    public Agenda findById(Long id) {
        // Returns null when no row has this id or the row's delFlag is true.
        return dao.findByIdAndDelFlagFalse(id);
    }

    /**
     * 根据月份查询日程
     *
     * @param companyId
     * @param userId
     * @param dateInform
     * @return
     */
    public Map<String, List> findUserMonthAgendaList(Long companyId, Long userId, String dateInform) {
        List<Agenda> agendaList = null;
        Set<Date> dateSet = new HashSet<Date>();
        Map<String, List> map = new HashMap<String, List>();

        // Only the date part is read. parse(String) stops after yyyy-MM-dd and ignores the
        // trailing HH:mm, so every parsed time is midnight of its day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // companyId picks the query: when StringUtils.isEmpty treats it as empty, the personal
        // query is used; otherwise the query restricted to that company.
        if(StringUtils.isEmpty(companyId)){
            agendaList = dao.findUserMonthAgendaList(userId,dateInform) ;
        }else{
            agendaList = dao.findUserMonthAgendaListCompany(companyId,userId,dateInform) ;
        }

        //给所有日程根据月份计算天数
        for (Agenda agenda : agendaList) {
            try {
                // Collects each distinct day that at least one agenda spans. sameMonth drops days
                // outside the requested month. An agenda whose times fail to parse adds no days.
                List<Date> list = DateUtils.getBetweenDates(sdf.parse(agenda.getStartTime()), sdf.parse(agenda.getEndTime()));
                for (Date date : list) {
                    if (DateUtils.sameMonth(date, DateUtils.parseDate(dateInform)))
                        dateSet.add(date);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        //取出匹配对应月份的日程
        for (Date date : dateSet) {
            List dayAgendaList = new ArrayList();
            for (Agenda agendaObject : agendaList) {
                Date startTime = null;
                Date endTime = null;

                try {
                    startTime = sdf.parse(agendaObject.getStartTime());
                    endTime = sdf.parse(agendaObject.getEndTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                boolean containflag = DateUtils.isEffectiveDate(date, startTime, endTime);

                //关联日程所属用户
                if (containflag) {
                    // There is one user lookup per matching agenda per day, and setUser changes
                    // the shared agenda object.
                    User user = userService.findById(agendaObject.getUserId());
                    agendaObject.setUser(user);
                    dayAgendaList.add(agendaObject);
                }
            }
            // Keys use yyyy-MM-dd, and the HashMap keeps no day order.
            String keyDate = sdf.format(date);
            map.put(keyDate, dayAgendaList);
        }
        return map;
    }

    /**
     * Returns every agenda whose delFlag is false.
     */
    public List<Agenda> findByDelFlagFalse() {
        return dao.findByDelFlagFalse();
    }

    /**
     * 设置循环日程的下次提醒时间
     *
     * @param agendaId
     * @return
     */
    public boolean setNextNoticeTimeScheduleAgenda(Long agendaId) {
        // Returns false when the agenda is missing or flagged deleted, or when it does not repeat.
        // Returns true once the next occurrence has been stored.
        Agenda oldAgenda = dao.findByIdAndDelFlagFalse(agendaId);
        if (oldAgenda != null) {
            // 不重复的日程不再生成下一次
            if (Constants.LoopTaskType.noRepeat.getType().equals(oldAgenda.getRecur())) {
                return false;
            } else {    // 循环日程
                // newAgenda is the same object as oldAgenda, so the shifted times and the null id
                // are written onto the loaded instance.
                Agenda newAgenda = oldAgenda;
                Map<String, Date> mapTime = getAgendaNextTime(oldAgenda);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                newAgenda.setStartTime(sdf.format(mapTime.get("startTime")));
                newAgenda.setEndTime(sdf.format(mapTime.get("endTime")));
                // A null id makes saveAgenda store the next occurrence as a new agenda with its
                // own id; that call also writes its reminder key.
                newAgenda.setId(null);
                newAgenda = agendaService.saveAgenda(newAgenda);
                // 将循环日程添加到redis缓存中
                String key = Constants.SCHEDULE_AGENDA + newAgenda.getId();

                //单次执行时间
                String remind = newAgenda.getRemind();
                Date date = getRemind(newAgenda, remind);
                // saveAgenda has already set this key, so this guarded write only runs when the
                // key is gone by the time of the check.
                if (!redis.hasKey(key)) {
                    redis.boundValueOps(key).set(key);
                    redis.boundValueOps(key).expireAt(date);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 获取循环日程下一次的开始和结束时间
     *
     * @param oldAgenda
     * @return
     */
    public Map<String, Date> getAgendaNextTime(Agenda oldAgenda) {
        Map<String, Date> map = new HashMap<String, Date>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date startTime = null;
        Date endTime = null;
        try {
            startTime = sdf.parse(oldAgenda.getStartTime());
            endTime = sdf.parse(oldAgenda.getEndTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Each repeat type shifts start and end by the same amount: every day by 1 day, weekly by
        // 7 days, monthly by 1 month and yearly by 1 year. For example, a weekly agenda from 09:00
        // to 10:00 moves to the same hours seven days later. Recurrence codes other than these
        // four leave the map empty.
        if (Constants.LoopTaskType.everyday.getType().equals(oldAgenda.getRecur())) {   //每天
            map.put("startTime", DateUtils.addDateNum(startTime, 1));
            map.put("endTime", DateUtils.addDateNum(endTime, 1));
        }
        if (Constants.LoopTaskType.weekly.getType().equals(oldAgenda.getRecur())) { //每周
            map.put("startTime", DateUtils.addDateNum(startTime, 7));
            map.put("endTime", DateUtils.addDateNum(endTime, 7));
        }
        if (Constants.LoopTaskType.manthly.getType().equals(oldAgenda.getRecur())) {//每月
            map.put("startTime", DateUtils.addDateMonth(startTime, 1));
            map.put("endTime", DateUtils.addDateMonth(endTime, 1));
        }
        if (Constants.LoopTaskType.yearly.getType().equals(oldAgenda.getRecur())) { //一年
            map.put("startTime", DateUtils.addDateYear(startTime, 1));
            map.put("endTime", DateUtils.addDateYear(endTime, 1));
        }
        return map;
    }

    /**
     * 根据redis 的remind 获取时间值
     *
     * @param newAgenda
     * @param remind
     * @return
     */
    public Date getRemind(Agenda newAgenda, String remind) {
        // Times are read at minute precision.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String startString = newAgenda.getStartTime();
        String endString = newAgenda.getEndTime();
        Date startDate = null;
        Date endDate = null;

        Date returnDate = null;
        try {
            startDate = sdf.parse(startString);
            endDate = sdf.parse(endString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //不提醒符号
        if (Constants.AgendaRemind.noRemind.getType().equals(remind)) {
            // With no reminder, the key still gets an expiry, set to the agenda's end time.
            return endDate;
        }
        //进行时提醒，精确到分钟
        if (Constants.AgendaRemind.going.getType().equals(remind)) {
            // The ongoing option expires exactly at the start time.
            return startDate;
        }
        //十分钟前
        if (Constants.AgendaRemind.tenMiuteAgo.getType().equals(remind)) {
            // Offsets count back from the start. For example, a start of 14:00 gives 13:50 here,
            // 13:30 for half an hour and 13:00 for one hour. The day and week options give the
            // same clock time one, two or seven days earlier.
            returnDate = DateUtils.addDateMinute(startDate, -10);
        }
        //半小时前
        if (Constants.AgendaRemind.halfHourAgo.getType().equals(remind)) {
            returnDate = DateUtils.addDateMinute(startDate, -30);
        }
        //一小时前
        if (Constants.AgendaRemind.oneHourAgo.getType().equals(remind)) {
            returnDate = DateUtils.addDateHour(startDate, -1);
        }
        //一日前
        if (Constants.AgendaRemind.oneDayAgo.getType().equals(remind)) {
            returnDate = DateUtils.addDateNum(startDate, -1);
        }
        //二日前
        if (Constants.AgendaRemind.twoDayAgo.getType().equals(remind)) {
            returnDate = DateUtils.addDateNum(startDate, -2);
        }
        //一星期前
        if (Constants.AgendaRemind.onWeekAgo.getType().equals(remind)) {
            returnDate = DateUtils.addDateWeek(startDate, -1);
        }
        // Still null when remind matches none of the codes above.
        return returnDate;
    }
}
