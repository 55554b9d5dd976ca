/*
 * Repository for VersionLevel rows; the extra lookup returns null for a missing id or a row with
 * delFlag true.
 */
package com.ym.tlifang.dao.version;

import com.ym.tlifang.dao.BaseDao;
import com.ym.tlifang.version.VersionLevel;

import org.springframework.stereotype.Repository;

@Repository
public interface VersionDao extends BaseDao<VersionLevel> {

    public VersionLevel findByIdAndDelFlagFalse(Long id);
}
