/*
 * Reads one user's punch records for one day in a company, optionally filtered by status, and
 * groups a whole day's records by company and status to build the daily totals.
 */
package com.ym.tlifang.dao.attendance;

import com.ym.tlifang.attendance.AttendanceUserRecord;
import com.ym.tlifang.dao.BaseDao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface AttendanceUserRecordDao extends BaseDao<AttendanceUserRecord> {

    List<AttendanceUserRecord> findByUserIdAndCompanyIdAndDayAndDelFlagFalse(Long userId, Long companyId, String day);

    /**
     * Called with NORMAL to list only the on-time records.
     */
    List<AttendanceUserRecord> findByUserIdAndCompanyIdAndDayAndStatusAndDelFlagFalse(Long userId, Long companyId, String day, Integer status);

    /**
     * 某天每个公司每种状态的打卡数: [companyId, status, count]
     */
    @Query("select r.companyId, r.status, count(r) from AttendanceUserRecord r where r.day = ?1 and r.delFlag = false group by r.companyId, r.status")
    List<Object[]> countByDay(String day);
}
