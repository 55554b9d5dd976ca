/*
 * Finds one active special workday of a group on a given date, or null when that date is not
 * listed.
 */
package com.ym.tlifang.dao.attendance;

import com.ym.tlifang.attendance.AttendanceWorkday;
import com.ym.tlifang.dao.BaseDao;

import java.util.Date;

import org.springframework.stereotype.Repository;

@Repository
public interface AttendanceWorkdayDao extends BaseDao<AttendanceWorkday> {

    AttendanceWorkday findFirstByClassesIdAndDateAndDelFlagFalse(Long classesId, Date date);
}
