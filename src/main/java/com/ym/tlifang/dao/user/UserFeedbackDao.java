/*
 * Repository for user feedback rows, using only the operations inherited from BaseDao.
 */
package com.ym.tlifang.dao.user;

import com.ym.tlifang.dao.BaseDao;
import com.ym.tlifang.user.UserFeedbackEntity;

import org.springframework.stereotype.Repository;

@Repository
public interface UserFeedbackDao extends BaseDao<UserFeedbackEntity> {
}
