/*
 * Spring bean exported through Dubbo with a 30000 ms timeout and retries set to -1; personMonth
 * counts active rows whose day starts with the month text, so a "yyyy-MM" value covers every day
 * of that month.
 */
package com.ym.tlifang.service.attendance;

import com.alibaba.dubbo.config.annotation.Service;
import com.ym.tlifang.attendance.AttendanceOutside;
import com.ym.tlifang.dao.attendance.AttendanceOutsideDao;
import com.ym.tlifang.service.AbstractBaseService;

import org.springframework.stereotype.Component;

@Component
@Service(interfaceClass = AttendanceOutsideService.class,timeout = 30000,retries = -1)
public class AttendanceOutsideServiceImpl extends AbstractBaseService<AttendanceOutside, AttendanceOutsideDao> implements AttendanceOutsideService {

    @Override
    public Integer personMonth(Long companyId, Long userId, String month) {
        return dao.countByCompanyIdAndUserIdAndDayStartingWithAndDelFlagFalse(companyId, userId, month);
    }
}
