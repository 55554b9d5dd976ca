/*
 * Declares user lookup by id on top of the generic BaseService operations.
 */
package com.ym.tlifang.service.user;

import com.ym.tlifang.dao.user.UserDao;
import com.ym.tlifang.service.BaseService;
import com.ym.tlifang.user.User;

public interface UserService extends BaseService<User, UserDao> {

    User findById(Long id);
}
