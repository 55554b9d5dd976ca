package com.ym.tlifang.service.attendance;

import com.ym.tlifang.attendance.AttendanceWeekday;
import com.ym.tlifang.dao.attendance.AttendanceWeekdayDao;
import com.ym.tlifang.service.BaseService;
public interface AttendanceWeekdayService extends BaseService<AttendanceWeekday, AttendanceWeekdayDao> {

    /**
     * 考勤组在 date ("yyyy-MM-dd") 的星期几上 type 的规则 ("2" 工作日, "1" 休息日), 没有时为 null
     */
    AttendanceWeekday findWorkday(Long classesId, String date, String type);
}
