/*
 * Plain repository for daily counts; saveDayCount stores the per-company rows through it.
 */
package com.ym.tlifang.dao.attendance;

import com.ym.tlifang.attendance.AttendanceDayCount;
import com.ym.tlifang.dao.BaseDao;

import org.springframework.stereotype.Repository;

@Repository
public interface AttendanceDayCountDao extends BaseDao<AttendanceDayCount> {
}
