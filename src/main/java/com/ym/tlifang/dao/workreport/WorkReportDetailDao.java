/*
 * Repository for WorkReportDetail rows.
 */
package com.ym.tlifang.dao.workreport;

import com.ym.tlifang.dao.BaseDao;
import com.ym.tlifang.workreport.WorkReportDetail;

import org.springframework.stereotype.Repository;

@Repository
public interface WorkReportDetailDao extends BaseDao<WorkReportDetail> {

    /**
     * Returns null when the id is missing or its row has delFlag true.
     */
    WorkReportDetail findByIdAndDelFlagFalse(Long id);
}
