package com.ym.tlifang.dao.approval;

import com.ym.tlifang.approval.ApprovalUserApply;
import com.ym.tlifang.dao.BaseDao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface ApprovalUserApplyDao extends BaseDao<ApprovalUserApply> {

    /**
     * start and end are 'yyyy-MM-dd' strings: applications made from start up to, not including, end.
     */
    @Query("select a.id from ApprovalUserApply a where a.userId = ?1 and a.companyId = ?2 and a.sign = ?3 and DATE_FORMAT(a.createDate,'%Y-%m-%d') >= ?4 and DATE_FORMAT(a.createDate,'%Y-%m-%d') < ?5 and a.delFlag = false order by a.id")
    List<Long> findIds(Long userId, Long companyId, String sign, String start, String end);
}
