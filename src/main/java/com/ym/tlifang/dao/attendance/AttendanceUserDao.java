/*
 * Lists the active members of one attendance group; each comes with its user already loaded.
 */
package com.ym.tlifang.dao.attendance;

import com.ym.tlifang.attendance.AttendanceUser;
import com.ym.tlifang.dao.BaseDao;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface AttendanceUserDao extends BaseDao<AttendanceUser> {

    List<AttendanceUser> findByClassesIdAndDelFlagFalse(Long classesId);
}
