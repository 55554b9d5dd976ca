/*
 * Finds one active template for a company, state and sign; the result is null when none match.
 */
package com.ym.tlifang.dao.approval;

import com.ym.tlifang.approval.ApprovalTemplate;
import com.ym.tlifang.dao.BaseDao;

import org.springframework.stereotype.Repository;

@Repository
public interface ApprovalTemplateDao extends BaseDao<ApprovalTemplate> {

    ApprovalTemplate findFirstByCompanyIdAndStateAndSignAndDelFlagFalse(Long companyId, String state, String sign);
}
