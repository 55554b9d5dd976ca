/*
 * Declares the service for ImFileEntity records, adding sava beside the generic BaseService
 * operations.
 */
package com.ym.tlifang.service.file;

import com.ym.tlifang.dao.file.ImFileDao;
import com.ym.tlifang.file.ImFileEntity;
import com.ym.tlifang.service.BaseService;

public interface ImFileService extends BaseService<ImFileEntity, ImFileDao> {

    ImFileEntity sava(ImFileEntity fileInfo);
}
