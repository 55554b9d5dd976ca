/*
 * Reads and aggregates one employee's punch records for one day, and totals a whole day's records
 * per company into AttendanceDayCount rows. Each read skips soft-deleted records. Both counting
 * paths rely on status being 0, 1 or 2: findAttendance uses it as an array index, and saveDayCount
 * matches it against the three constants.
 */
package com.ym.tlifang.service.attendance;

import com.alibaba.dubbo.config.annotation.Service;
import com.ym.tlifang.attendance.AttendanceDayCount;
import com.ym.tlifang.attendance.AttendanceUserRecord;
import com.ym.tlifang.dao.attendance.AttendanceDayCountDao;
import com.ym.tlifang.dao.attendance.AttendanceUserRecordDao;
import com.ym.tlifang.service.AbstractBaseService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Service(interfaceClass = AttendanceUserRecordService.class,timeout = 30000,retries = -1)
public class AttendanceUserRecordServiceImpl extends AbstractBaseService<AttendanceUserRecord, AttendanceUserRecordDao> implements AttendanceUserRecordService {

    /**
     * Second DAO, used only by saveDayCount to store the daily totals.
     */
    @Autowired
    private AttendanceDayCountDao attendanceDayCountDao;

    @Override
    public List<AttendanceUserRecord> findByTrueAttendance(Long userId, Long companyId, String day) {
        return dao.findByUserIdAndCompanyIdAndDayAndStatusAndDelFlagFalse(userId, companyId, day, AttendanceUserRecord.NORMAL);
    }

    @Override
    public List<Boolean> updateEarlyLater(String departName, Long userId, Long companyId, String day) {
        List<AttendanceUserRecord> records = dao.findByUserIdAndCompanyIdAndDayAndDelFlagFalse(userId, companyId, day);
        boolean later = false;
        boolean early = false;
        for (AttendanceUserRecord record : records) {
            record.setDepartName(departName);
            // The flags are OR-ed across records, so a single late record among several makes
            // later true; a day with no records leaves both false.
            later |= AttendanceUserRecord.LATER.equals(record.getStatus());
            early |= AttendanceUserRecord.EARLY.equals(record.getStatus());
        }
        dao.save(records);
        return Arrays.asList(later, early);
    }

    @Override
    public List<Integer> findAttendance(Long userId, Long companyId, String day) {
        // The slots follow the status codes, index 0 normal, 1 late and 2 early; for example,
        // statuses 0, 1, 1 give [1, 2, 0].
        Integer[] counts = {0, 0, 0};
        for (AttendanceUserRecord record : dao.findByUserIdAndCompanyIdAndDayAndDelFlagFalse(userId, companyId, day)) {
            counts[record.getStatus()]++;
        }
        return Arrays.asList(counts);
    }

    @Override
    public void saveDayCount(String day) {
        Map<Long, AttendanceDayCount> dayCounts = new HashMap<Long, AttendanceDayCount>();
        for (Object[] row : dao.countByDay(day)) {
            AttendanceDayCount dayCount = dayCounts.get(row[0]);
            if (dayCount == null) {
                // All three counts start at 0, so a status with no records that day stays 0 in the
                // saved row.
                dayCount = new AttendanceDayCount((Long) row[0], day, 0, 0, 0);
                dayCounts.put(dayCount.getCompanyId(), dayCount);
            }
            // JPQL count returns a Long; for example, rows [5, 0, 12] and [5, 1, 3] give company 5
            // normal 12, later 3 and early 0.
            int count = ((Long) row[2]).intValue();
            if (AttendanceUserRecord.NORMAL.equals(row[1])) {
                dayCount.setNormalNum(count);
            } else if (AttendanceUserRecord.LATER.equals(row[1])) {
                dayCount.setLaterNum(count);
            } else if (AttendanceUserRecord.EARLY.equals(row[1])) {
                dayCount.setEarlyNum(count);
            }
        }
        // Each object was created without an id, so saving inserts new rows; a day with no records
        // saves nothing.
        attendanceDayCountDao.save(dayCounts.values());
    }
}
