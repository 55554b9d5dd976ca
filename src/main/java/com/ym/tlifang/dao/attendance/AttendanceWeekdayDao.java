/*
 * Finds one active weekly rule of a group for a weekday number and day type, or null when missing.
 */
package com.ym.tlifang.dao.attendance;

import com.ym.tlifang.attendance.AttendanceWeekday;
import com.ym.tlifang.dao.BaseDao;

import org.springframework.stereotype.Repository;

@Repository
public interface AttendanceWeekdayDao extends BaseDao<AttendanceWeekday> {

    AttendanceWeekday findFirstByClassesIdAndWeekAndTypeAndDelFlagFalse(Long classesId, Integer week, String type);
}
