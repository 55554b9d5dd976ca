/*
 * Exports AttendanceWeekdayService over Dubbo, turning a date string into a weekday number before
 * one DAO lookup of the class's rule.
 */
package com.ym.tlifang.service.attendance;

import com.alibaba.dubbo.config.annotation.Service;
import com.ym.tlifang.attendance.AttendanceWeekday;
import com.ym.tlifang.dao.attendance.AttendanceWeekdayDao;
import com.ym.tlifang.service.AbstractBaseService;

import java.time.LocalDate;

import org.springframework.stereotype.Component;

@Component
@Service(interfaceClass = AttendanceWeekdayService.class,timeout = 30000,retries = -1)
public class AttendanceWeekdayServiceImpl extends AbstractBaseService<AttendanceWeekday, AttendanceWeekdayDao> implements AttendanceWeekdayService {

    @Override
    public AttendanceWeekday findWorkday(Long classesId, String date, String type) {
        // ISO day of week, Monday 1 to Sunday 7: "2024-03-15" is a Friday, so week 5 is queried;
        // text in another format makes LocalDate.parse throw DateTimeParseException.
        return dao.findFirstByClassesIdAndWeekAndTypeAndDelFlagFalse(classesId, LocalDate.parse(date).getDayOfWeek().getValue(), type);
    }
}
