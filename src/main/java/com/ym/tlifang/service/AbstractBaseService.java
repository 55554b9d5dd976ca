/*
 * Generic service base that forwards each CRUD, paging and Specification call unchanged to the
 * injected DAO of the subclass's type. Lookups here do not filter on delFlag, so soft-deleted rows
 * are included, and deletes remove rows rather than setting the flag.
 */
package com.ym.tlifang.service;

import com.ym.tlifang.BaseEntity;
import com.ym.tlifang.dao.BaseDao;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;

/**
 * Service 基础实现, 每个方法交给 dao
 */
public abstract class AbstractBaseService<T extends BaseEntity, Dao extends BaseDao<T>> implements BaseService<T, Dao> {

	/**
	 * Injected by type, so each concrete service needs exactly one matching DAO bean; subclasses
	 * query it directly for their own finders.
	 */
	@Autowired
	protected Dao dao;

	/**
	 * Inserts when id is null and merges otherwise; the BaseEntity callbacks fill in the dates.
	 */
	public T save(T entity) {
		return dao.save(entity);
	}

	public Iterable<T> save(Iterable<T> entities) {
		return dao.save(entities);
	}

	public T findOne(Long id) {
		return dao.findOne(id);
	}

	public Iterable<T> findAll() {
		return dao.findAll();
	}

	public Iterable<T> findAll(Iterable<Long> ids) {
		return dao.findAll(ids);
	}

	public Iterable<T> findAll(Sort sort) {
		return dao.findAll(sort);
	}

	public Page<T> findAll(Pageable pageRequest) {
		return dao.findAll(pageRequest);
	}

	public void delete(Long id) {
		dao.delete(id);
	}

	public void delete(T entity) {
		dao.delete(entity);
	}

	public void delete(Iterable<? extends T> entities) {
		dao.delete(entities);
	}

	public T findOne(Specification<T> spec) {
		return dao.findOne(spec);
	}

	public List<T> findAll(Specification<T> spec) {
		return dao.findAll(spec);
	}

	public Page<T> findAll(Specification<T> spec, Pageable pageRequest) {
		return dao.findAll(spec, pageRequest);
	}

	public List<T> findAll(Specification<T> spec, Sort sort) {
		return dao.findAll(spec, sort);
	}
}
