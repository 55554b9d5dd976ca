/*
 * Exports CompanyUserRelationService over Dubbo and as a Spring component; its single method
 * forwards the user and company ids unchanged to the DAO's derived query of the same name, which
 * keeps only rows whose delFlag is false.
 */
package com.ym.tlifang.service.company;

import com.alibaba.dubbo.config.annotation.Service;
import com.ym.tlifang.company.CompanyUserRelation;
import com.ym.tlifang.dao.company.CompanyUserRelationDao;
import com.ym.tlifang.service.AbstractBaseService;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
@Service(interfaceClass = CompanyUserRelationService.class,timeout = 30000,retries = -1)
public class CompanyUserRelationServiceImpl extends AbstractBaseService<CompanyUserRelation, CompanyUserRelationDao> implements CompanyUserRelationService {

    @Override
    public List<CompanyUserRelation> findByUserIdAndCompanyIdAndDelFlagFalse(Long userId, Long companyId) {
        return dao.findByUserIdAndCompanyIdAndDelFlagFalse(userId, companyId);
    }
}
