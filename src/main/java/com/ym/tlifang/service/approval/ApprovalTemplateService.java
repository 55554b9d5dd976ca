/*
 * Contract for approval templates that adds a lookup by company, state and sign to the generic
 * CRUD base; the implementation is exported through Dubbo.
 */
package com.ym.tlifang.service.approval;

import com.ym.tlifang.approval.ApprovalTemplate;
import com.ym.tlifang.dao.approval.ApprovalTemplateDao;
import com.ym.tlifang.service.BaseService;
public interface ApprovalTemplateService extends BaseService<ApprovalTemplate, ApprovalTemplateDao> {

    /**
     * 公司某类申请 (sign) 在 state 状态的模板, 没有时为 null
     */
    ApprovalTemplate findByCompanyIdAndStateAndSign(Long companyId, String state, String sign);
}
