/*
 * Spring bean exported through Dubbo with a 30000 ms timeout and retries set to -1; the lookup
 * forwards to the DAO join, which matches the report's company and month and the row's user, all
 * active, and expects at most one result.
 */
package com.ym.tlifang.service.attendance;

import com.alibaba.dubbo.config.annotation.Service;
import com.ym.tlifang.attendance.AttendanceReportUser;
import com.ym.tlifang.dao.attendance.AttendanceReportUserDao;
import com.ym.tlifang.service.AbstractBaseService;

import org.springframework.stereotype.Component;

@Component
@Service(interfaceClass = AttendanceReportUserService.class,timeout = 30000,retries = -1)
public class AttendanceReportUserServiceImpl extends AbstractBaseService<AttendanceReportUser, AttendanceReportUserDao> implements AttendanceReportUserService {

    @Override
    public AttendanceReportUser findByReportIdAndUserId(Long companyId, Long userId, String month) {
        return dao.findByCompanyIdAndUserIdAndMonth(companyId, userId, month);
    }
}
