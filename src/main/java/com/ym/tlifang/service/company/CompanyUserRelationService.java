/*
 * Declares the lookup of a user's department links within one company, alongside the generic
 * CompanyUserRelation operations inherited from BaseService.
 */
package com.ym.tlifang.service.company;

import com.ym.tlifang.company.CompanyUserRelation;
import com.ym.tlifang.dao.company.CompanyUserRelationDao;
import com.ym.tlifang.service.BaseService;

import java.util.List;
public interface CompanyUserRelationService extends BaseService<CompanyUserRelation, CompanyUserRelationDao> {

    /**
     * 员工在公司中的部门关系, 连同其部门
     */
    List<CompanyUserRelation> findByUserIdAndCompanyIdAndDelFlagFalse(Long userId, Long companyId);
}
