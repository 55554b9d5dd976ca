/*
 * Declares the lookup of a class's special working day for an exact date, on top of the generic
 * AttendanceWorkday service operations.
 */
package com.ym.tlifang.service.attendance;

import com.ym.tlifang.attendance.AttendanceWorkday;
import com.ym.tlifang.dao.attendance.AttendanceWorkdayDao;
import com.ym.tlifang.service.BaseService;

import java.util.Date;
public interface AttendanceWorkdayService extends BaseService<AttendanceWorkday, AttendanceWorkdayDao> {

    /**
     * 考勤组在 date 的特殊工作日, 没有时为 null
     */
    AttendanceWorkday findByClassesId(Long classesId, Date date);
}
