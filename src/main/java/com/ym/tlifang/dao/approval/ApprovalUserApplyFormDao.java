/*
 * Reads form item values as strings and skips soft-deleted items, either for one application in id
 * order or across a set of applications.
 */
package com.ym.tlifang.dao.approval;

import com.ym.tlifang.approval.ApprovalUserApplyForm;
import com.ym.tlifang.dao.BaseDao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface ApprovalUserApplyFormDao extends BaseDao<ApprovalUserApplyForm> {

    /**
     * 申请的某类表单项的值, 按填写顺序
     */
    @Query("select f.value from ApprovalUserApplyForm f where f.applyId = ?1 and f.type = ?2 and f.delFlag = false order by f.id")
    List<String> findValueByApplyIdAndType(Long applyId, String type);

    /**
     * Values of one type across many applications, in no set order; countByApplyIds sums the
     * duration values it returns.
     */
    @Query("select f.value from ApprovalUserApplyForm f where f.applyId in ?1 and f.type = ?2 and f.delFlag = false")
    List<String> findValueByApplyIdInAndType(List<Long> applyIds, String type);
}
