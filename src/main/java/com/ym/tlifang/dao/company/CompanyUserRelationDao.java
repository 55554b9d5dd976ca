/*
 * Lists a user's active relations within one company, each carrying its eagerly loaded department.
 */
package com.ym.tlifang.dao.company;

import com.ym.tlifang.company.CompanyUserRelation;
import com.ym.tlifang.dao.BaseDao;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface CompanyUserRelationDao extends BaseDao<CompanyUserRelation> {

    List<CompanyUserRelation> findByUserIdAndCompanyIdAndDelFlagFalse(Long userId, Long companyId);
}
