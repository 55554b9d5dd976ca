/*
 * Lists every attendance group that is not soft-deleted, for callers that walk all groups.
 */
package com.ym.tlifang.dao.attendance;

import com.ym.tlifang.attendance.AttendanceClasses;
import com.ym.tlifang.dao.BaseDao;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface AttendanceClassesDao extends BaseDao<AttendanceClasses> {

    List<AttendanceClasses> findByDelFlagFalse();
}
