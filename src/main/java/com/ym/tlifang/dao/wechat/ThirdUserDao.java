/*
 * Repository for third-party account links, looked up by union id and account type, with a count
 * of one user's links.
 */
package com.ym.tlifang.dao.wechat;

import com.ym.tlifang.dao.BaseDao;
import com.ym.tlifang.wechat.ThirdUser;

import org.springframework.stereotype.Repository;

@Repository
public interface ThirdUserDao extends BaseDao<ThirdUser> {


    ThirdUser findByUnionIdAndTypeAndDelFlagFalse(String unionid, Long type);

    int countByUserIdAndDelFlagFalse(Long userId);
}
