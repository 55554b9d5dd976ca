/*
 * Spring bean exported through Dubbo with a 30000 ms timeout and retries set to -1; findByDate
 * returns the first active row with exactly that date text, or null when there is none.
 */
package com.ym.tlifang.service.attendance;

import com.alibaba.dubbo.config.annotation.Service;
import com.ym.tlifang.attendance.AttendanceHolidays;
import com.ym.tlifang.dao.attendance.AttendanceHolidaysDao;
import com.ym.tlifang.service.AbstractBaseService;

import org.springframework.stereotype.Component;

@Component
@Service(interfaceClass = AttendanceHolidaysService.class,timeout = 30000,retries = -1)
public class AttendanceHolidaysServiceImpl extends AbstractBaseService<AttendanceHolidays, AttendanceHolidaysDao> implements AttendanceHolidaysService {

    @Override
    public AttendanceHolidays findByDate(String date) {
        return dao.findFirstByDateAndDelFlagFalse(date);
    }
}
