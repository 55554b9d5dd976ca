/*
 * Contract for monthly group reports that adds a lookup of a group's newest report, by company and
 * group, to the generic CRUD base.
 */
package com.ym.tlifang.service.attendance;

import com.ym.tlifang.attendance.AttendanceReport;
import com.ym.tlifang.dao.attendance.AttendanceReportDao;
import com.ym.tlifang.service.BaseService;
public interface AttendanceReportService extends BaseService<AttendanceReport, AttendanceReportDao> {

    /**
     * 考勤组最新的月报, 没有时为 null
     */
    AttendanceReport findMaxByCompanyIdAndClassesId(Long companyId, Long classesId);
}
