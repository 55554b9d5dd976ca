/*
 * Finds one active holiday by exact date string, or null when that date is not listed.
 */
package com.ym.tlifang.dao.attendance;

import com.ym.tlifang.attendance.AttendanceHolidays;
import com.ym.tlifang.dao.BaseDao;

import org.springframework.stereotype.Repository;

@Repository
public interface AttendanceHolidaysDao extends BaseDao<AttendanceHolidays> {

    AttendanceHolidays findFirstByDateAndDelFlagFalse(String date);
}
