/*
 * Repository for tomato-clock settings: one lookup by user id and another for the row whose userId
 * is null, both ignoring rows with delFlag true.
 */
package com.ym.tlifang.dao.tomato;

import com.ym.tlifang.dao.BaseDao;
import com.ym.tlifang.tomato.UserTomatoClockSetting;

import org.springframework.stereotype.Repository;

@Repository
public interface UserTomatoClockSettingDao extends BaseDao<UserTomatoClockSetting> {
    UserTomatoClockSetting findByUserIdAndDelFlagFalse(Long userId);
    UserTomatoClockSetting findByUserIdIsNullAndDelFlagFalse();
}
