/*
 * Common repository type with Long ids, CRUD, paging and Specification queries; Spring Data
 * creates no bean for it.
 */
package com.ym.tlifang.dao;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.NoRepositoryBean;

@NoRepositoryBean
public interface BaseDao<T> extends JpaRepository<T, Long>, JpaSpecificationExecutor<T> {
}
