/*
 * Joins per-user rows to their report by reportId so it can filter on the report's company and
 * month; both sides must be active, and the single-result return type expects at most one match.
 */
package com.ym.tlifang.dao.attendance;

import com.ym.tlifang.attendance.AttendanceReportUser;
import com.ym.tlifang.dao.BaseDao;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface AttendanceReportUserDao extends BaseDao<AttendanceReportUser> {

    /**
     * 员工在公司某月 ("yyyy-MM") 月报中的统计
     */
    @Query("select u from AttendanceReportUser u, AttendanceReport r where u.reportId = r.id and r.companyId = ?1 and u.userId = ?2 and r.date = ?3 and u.delFlag = false and r.delFlag = false")
    AttendanceReportUser findByCompanyIdAndUserIdAndMonth(Long companyId, Long userId, String month);
}
