/*
 * @Component registers it as a Spring bean so its DAO is injected, and the Dubbo annotation
 * exports it under ApprovalTemplateService with a 30000 ms timeout and retries set to -1.
 */
package com.ym.tlifang.service.approval;

import com.alibaba.dubbo.config.annotation.Service;
import com.ym.tlifang.approval.ApprovalTemplate;
import com.ym.tlifang.dao.approval.ApprovalTemplateDao;
import com.ym.tlifang.service.AbstractBaseService;

import org.springframework.stereotype.Component;

@Component
@Service(interfaceClass = ApprovalTemplateService.class,timeout = 30000,retries = -1)
public class ApprovalTemplateServiceImpl extends AbstractBaseService<ApprovalTemplate, ApprovalTemplateDao> implements ApprovalTemplateService {

    @Override
    public ApprovalTemplate findByCompanyIdAndStateAndSign(Long companyId, String state, String sign) {
        // Null when no active template matches.
        return dao.findFirstByCompanyIdAndStateAndSignAndDelFlagFalse(companyId, state, sign);
    }
}
