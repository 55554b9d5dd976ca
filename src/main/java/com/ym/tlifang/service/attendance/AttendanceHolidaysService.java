/*
 * Contract for holidays that adds a lookup by date string to the generic CRUD base; the string
 * must match the stored text exactly.
 */
package com.ym.tlifang.service.attendance;

import com.ym.tlifang.attendance.AttendanceHolidays;
import com.ym.tlifang.dao.attendance.AttendanceHolidaysDao;
import com.ym.tlifang.service.BaseService;
public interface AttendanceHolidaysService extends BaseService<AttendanceHolidays, AttendanceHolidaysDao> {

    /**
     * date ("yyyy-MM-dd") 的法定节假日, 没有时为 null
     */
    AttendanceHolidays findByDate(String date);
}
