/*
 * Contract for per-employee monthly statistics; the lookup takes a company, a user and a month,
 * and the report is found through the join rather than passed in.
 */
package com.ym.tlifang.service.attendance;

import com.ym.tlifang.attendance.AttendanceReportUser;
import com.ym.tlifang.dao.attendance.AttendanceReportUserDao;
import com.ym.tlifang.service.BaseService;
public interface AttendanceReportUserService extends BaseService<AttendanceReportUser, AttendanceReportUserDao> {

    /**
     * 员工在公司某月 ("yyyy-MM") 月报中的统计, 没有时为 null
     */
    AttendanceReportUser findByReportIdAndUserId(Long companyId, Long userId, String month);
}
