/*
 * Repository for work reports within a company. It gives paged lists, newest first, of reports a
 * user sent, left unsent or received. It also looks up the rows tied to one detail id. Every query
 * is derived from its method name and skips rows whose delFlag is true.
 */
package com.ym.tlifang.dao.workreport;

import com.ym.tlifang.dao.BaseDao;
import com.ym.tlifang.workreport.WorkReport;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;

@Repository
public interface WorkReportDao extends BaseDao<WorkReport> {

    /**
     * 我发出的日报记录
     */
    Page<WorkReport> findByCompanyIdAndSendIdAndSendOutTrueAndReceiveTypeTrueAndTabTrueAndDelFlagFalseOrderByCreateDateDesc(Long companyId, Long sendId, Pageable pageable);

    /**
     * 我未发出的日报记录
     */
    Page<WorkReport> findByCompanyIdAndSendIdAndSendOutFalseAndReceiveTypeTrueAndTabTrueAndDelFlagFalseOrderByCreateDateDesc(Long companyId, Long sendId, Pageable pageable);


    /**
     * 发送给我的的日报记录
     */
    Page<WorkReport> findByCompanyIdAndReceiveIdAndSendOutTrueAndDelFlagFalseOrderByCreateDateDesc(Long companyId, Long receiveId, Pageable pageable);

    /**
     * 通过detailid查看members
     */
    List<WorkReport> findByDetailIdAndReceiveTypeFalseAndDelFlagFalse(Long detailId);

    /**
     * This is a single result: if more than one row matches, Spring Data throws instead of
     * choosing one.
     */
    WorkReport findByDetailIdAndReceiveTypeTrueAndTabTrueAndDelFlagFalse(Long detailId);

    WorkReport findByIdAndDelFlagFalse(Long id);


    /**
     * 日报未读数量
     */
    int countByCompanyIdAndReceiveIdAndSendOutTrueAndLookedFalseAndDelFlagFalse(Long companyId, Long receiveId);

    /**
     * 我收到的未回复
     */
    Page<WorkReport> findByCompanyIdAndReceiveIdAndReceiveTypeFalseAndSendOutTrueAndDelFlagFalseOrderByCreateDateDesc(Long companyId, Long receiveId, Pageable pageable);

    /**
     * 我收到的，按是否已读筛选
     */
    Page<WorkReport> findByCompanyIdAndReceiveIdAndLookedAndSendOutTrueAndDelFlagFalseOrderByCreateDateDesc(Long companyId, Long receiveId, Boolean looked, Pageable pageable);



    /**
     * Unlike the method above, this requires tab false and status null, and may return several
     * rows.
     */
    List<WorkReport> findByDetailIdAndReceiveTypeTrueAndTabFalseAndStatusNullAndDelFlagFalse(Long detailId);

    /**
     * These are the same filters with no condition on tab.
     */
    List<WorkReport> findByDetailIdAndStatusNullAndReceiveTypeTrueAndDelFlagFalse(Long detailId);
    /**
     * Fetches several reports by id in one query.
     */
    List<WorkReport> findByIdInAndDelFlagFalse(List<Long> ids);
}
