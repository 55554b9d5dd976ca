/*
 * Exports AttendanceWorkdayService over Dubbo, answering with the first undeleted row of the class
 * whose date equals the given Date; when several rows match only the first comes back.
 */
package com.ym.tlifang.service.attendance;

import com.alibaba.dubbo.config.annotation.Service;
import com.ym.tlifang.attendance.AttendanceWorkday;
import com.ym.tlifang.dao.attendance.AttendanceWorkdayDao;
import com.ym.tlifang.service.AbstractBaseService;

import java.util.Date;

import org.springframework.stereotype.Component;

@Component
@Service(interfaceClass = AttendanceWorkdayService.class,timeout = 30000,retries = -1)
public class AttendanceWorkdayServiceImpl extends AbstractBaseService<AttendanceWorkday, AttendanceWorkdayDao> implements AttendanceWorkdayService {

    @Override
    public AttendanceWorkday findByClassesId(Long classesId, Date date) {
        return dao.findFirstByClassesIdAndDateAndDelFlagFalse(classesId, date);
    }
}
