/*
 * Contract for attendance groups that adds a listing of the active groups to the generic CRUD
 * base.
 */
package com.ym.tlifang.service.attendance;

import com.ym.tlifang.attendance.AttendanceClasses;
import com.ym.tlifang.dao.attendance.AttendanceClassesDao;
import com.ym.tlifang.service.BaseService;

import java.util.List;
public interface AttendanceClassesService extends BaseService<AttendanceClasses, AttendanceClassesDao> {

    /**
     * 所有未删除的考勤组
     */
    List<AttendanceClasses> findByDelFlagFalse();
}
