/*
 * Exports UserService over Dubbo and as a Spring component; findById hands the id straight to
 * UserDao.findById and returns whatever entity it yields.
 */
package com.ym.tlifang.service.user;

import com.alibaba.dubbo.config.annotation.Service;
import com.ym.tlifang.dao.user.UserDao;
import com.ym.tlifang.service.AbstractBaseService;
import com.ym.tlifang.user.User;

import org.springframework.stereotype.Component;

@Component
@Service(interfaceClass = UserService.class,timeout = 30000,retries = -1)
public class UserServiceImpl extends AbstractBaseService<User, UserDao> implements UserService {

    @Override
    public User findById(Long id) {
        return dao.findById(id);
    }
}
