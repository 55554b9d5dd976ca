/*
 * Repository for ImFileEntity rows, using only the operations inherited from BaseDao.
 */
package com.ym.tlifang.dao.file;

import com.ym.tlifang.dao.BaseDao;
import com.ym.tlifang.file.ImFileEntity;

import org.springframework.stereotype.Repository;

@Repository
public interface ImFileDao extends BaseDao<ImFileEntity> {

}
