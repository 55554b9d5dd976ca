/*
 * Contract for punch records on top of the generic CRUD base: per-day reads for one employee, a
 * per-day update that also reports late and early flags, and a daily count stored for each
 * company.
 */
package com.ym.tlifang.service.attendance;

import com.ym.tlifang.attendance.AttendanceUserRecord;
import com.ym.tlifang.dao.attendance.AttendanceUserRecordDao;
import com.ym.tlifang.service.BaseService;

import java.util.List;
public interface AttendanceUserRecordService extends BaseService<AttendanceUserRecord, AttendanceUserRecordDao> {

    /**
     * 员工某天 ("yyyy-MM-dd") 正常的打卡记录
     */
    List<AttendanceUserRecord> findByTrueAttendance(Long userId, Long companyId, String day);

    /**
     * 给员工某天的打卡记录写上部门, 返回 [是否迟到, 是否早退]
     */
    List<Boolean> updateEarlyLater(String departName, Long userId, Long companyId, String day);

    /**
     * 员工某天的 [正常, 迟到, 早退] 打卡数
     */
    List<Integer> findAttendance(Long userId, Long companyId, String day);

    /**
     * 保存某天每个公司的打卡数
     */
    void saveDayCount(String day);
}
