/*
 * Finds a group's newest active report, taken as the one with the highest id, or null when the
 * group has none.
 */
package com.ym.tlifang.dao.attendance;

import com.ym.tlifang.attendance.AttendanceReport;
import com.ym.tlifang.dao.BaseDao;

import org.springframework.stereotype.Repository;

@Repository
public interface AttendanceReportDao extends BaseDao<AttendanceReport> {

    AttendanceReport findFirstByCompanyIdAndClassesIdAndDelFlagFalseOrderByIdDesc(Long companyId, Long classesId);
}
