/*
 * Spring bean exported through Dubbo with a 30000 ms timeout and retries set to -1.
 * findMaxByCompanyIdAndClassesId ranks reports by id, not by month, so the active report with the
 * highest id counts as newest.
 */
package com.ym.tlifang.service.attendance;

import com.alibaba.dubbo.config.annotation.Service;
import com.ym.tlifang.attendance.AttendanceReport;
import com.ym.tlifang.dao.attendance.AttendanceReportDao;
import com.ym.tlifang.service.AbstractBaseService;

import org.springframework.stereotype.Component;

@Component
@Service(interfaceClass = AttendanceReportService.class,timeout = 30000,retries = -1)
public class AttendanceReportServiceImpl extends AbstractBaseService<AttendanceReport, AttendanceReportDao> implements AttendanceReportService {

    @Override
    public AttendanceReport findMaxByCompanyIdAndClassesId(Long companyId, Long classesId) {
        return dao.findFirstByCompanyIdAndClassesIdAndDelFlagFalseOrderByIdDesc(companyId, classesId);
    }
}
