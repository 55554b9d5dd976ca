/*
 * Exports AttendanceUserService over Dubbo and as a Spring component, answering findByClassesId
 * with one derived DAO query that keeps only the class's rows whose delFlag is false.
 */
package com.ym.tlifang.service.attendance;

import com.alibaba.dubbo.config.annotation.Service;
import com.ym.tlifang.attendance.AttendanceUser;
import com.ym.tlifang.dao.attendance.AttendanceUserDao;
import com.ym.tlifang.service.AbstractBaseService;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
@Service(interfaceClass = AttendanceUserService.class,timeout = 30000,retries = -1)
public class AttendanceUserServiceImpl extends AbstractBaseService<AttendanceUser, AttendanceUserDao> implements AttendanceUserService {

    @Override
    public List<AttendanceUser> findByClassesId(Long classesId) {
        return dao.findByClassesIdAndDelFlagFalse(classesId);
    }
}
