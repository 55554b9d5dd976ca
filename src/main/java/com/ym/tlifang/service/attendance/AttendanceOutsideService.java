/*
 * Contract for field check-ins that adds a per-employee monthly count to the generic CRUD base,
 * keyed by company, user and month.
 */
package com.ym.tlifang.service.attendance;

import com.ym.tlifang.attendance.AttendanceOutside;
import com.ym.tlifang.dao.attendance.AttendanceOutsideDao;
import com.ym.tlifang.service.BaseService;
public interface AttendanceOutsideService extends BaseService<AttendanceOutside, AttendanceOutsideDao> {

    /**
     * 员工某月 ("yyyy-MM") 的外勤打卡次数
     */
    Integer personMonth(Long companyId, Long userId, String month);
}
