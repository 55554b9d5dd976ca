/*
 * Repository for VersionNo rows, queried for the latest active entry of each type.
 */
package com.ym.tlifang.dao.version;

import com.ym.tlifang.dao.BaseDao;
import com.ym.tlifang.version.VersionNo;

import org.springframework.stereotype.Repository;

/**
 * <p>Description: 更新文件版本id</p >
 */
@Repository
public interface VersionNoDao extends BaseDao<VersionNo> {

    /**
     * Picks the row with the highest id among those of this type whose state is true and delFlag
     * false, or null if there is none.
     */
    public VersionNo findFirstByTypeAndStateTrueAndDelFlagFalseOrderByIdDesc(Integer type);
}
