/*
 * Declares lookups on attendance-group membership rows, reusing the generic BaseService operations
 * for AttendanceUser through AttendanceUserDao.
 */
package com.ym.tlifang.service.attendance;

import com.ym.tlifang.attendance.AttendanceUser;
import com.ym.tlifang.dao.attendance.AttendanceUserDao;
import com.ym.tlifang.service.BaseService;

import java.util.List;
public interface AttendanceUserService extends BaseService<AttendanceUser, AttendanceUserDao> {

    /**
     * 考勤组的成员, 连同其 user
     */
    List<AttendanceUser> findByClassesId(Long classesId);
}
