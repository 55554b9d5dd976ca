/*
 * Counts active field check-ins whose day starts with the given text, so a "yyyy-MM" value counts
 * a whole month.
 */
package com.ym.tlifang.dao.attendance;

import com.ym.tlifang.attendance.AttendanceOutside;
import com.ym.tlifang.dao.BaseDao;

import org.springframework.stereotype.Repository;

@Repository
public interface AttendanceOutsideDao extends BaseDao<AttendanceOutside> {

    Integer countByCompanyIdAndUserIdAndDayStartingWithAndDelFlagFalse(Long companyId, Long userId, String month);
}
