package com.ym.tlifang.service.approval;

import com.ym.tlifang.approval.ApprovalUserApplyForm;
import com.ym.tlifang.dao.approval.ApprovalUserApplyFormDao;
import com.ym.tlifang.service.BaseService;

import java.util.List;
public interface ApprovalUserApplyFormService extends BaseService<ApprovalUserApplyForm, ApprovalUserApplyFormDao> {

    /**
     * 员工在公司某类 (sign) 申请中, monthBegin 起到 nextMonthBegin 前 ("yyyy-MM-dd") 提交的申请 id
     */
    List<Long> getApplyIds(Long userId, Long companyId, String sign, String monthBegin, String nextMonthBegin);

    /**
     * 申请的某类表单项的值, 按填写顺序 (datetime: 开始, 结束)
     */
    List<String> findByApplyId(Long applyId, String type);

    /**
     * 这些申请的总时长
     */
    Integer countByApplyIds(List<Long> applyIds);
}
