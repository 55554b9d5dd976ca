/*
 * Spring bean exported through Dubbo with a 30000 ms timeout and retries set to -1; the listing
 * passes straight to the DAO, so soft-deleted groups are left out.
 */
package com.ym.tlifang.service.attendance;

import com.alibaba.dubbo.config.annotation.Service;
import com.ym.tlifang.attendance.AttendanceClasses;
import com.ym.tlifang.dao.attendance.AttendanceClassesDao;
import com.ym.tlifang.service.AbstractBaseService;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
@Service(interfaceClass = AttendanceClassesService.class,timeout = 30000,retries = -1)
public class AttendanceClassesServiceImpl extends AbstractBaseService<AttendanceClasses, AttendanceClassesDao> implements AttendanceClassesService {

    @Override
    public List<AttendanceClasses> findByDelFlagFalse() {
        return dao.findByDelFlagFalse();
    }
}
