/*
 * Repository for UserTomato rows, looked up by user id among rows whose delFlag is false.
 */
package com.ym.tlifang.dao.tomato;

import com.ym.tlifang.dao.BaseDao;
import com.ym.tlifang.tomato.UserTomato;

import org.springframework.stereotype.Repository;

@Repository
public interface UserTomatoDao extends BaseDao<UserTomato> {
    UserTomato findByUserIdAndDelFlagFalse(Long userId);


}
