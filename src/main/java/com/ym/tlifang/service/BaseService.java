package com.ym.tlifang.service;

import com.ym.tlifang.BaseEntity;
import com.ym.tlifang.dao.BaseDao;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;

/**
 * Service 基础接口
 */
public interface BaseService<T extends BaseEntity, Dao extends BaseDao<T>> {

	/**
	 * 保存单个实体
	 *
	 * @param entity 实体对象
	 * @return 数据库中对象的持久化状态
	 */
	public T save(T entity);

	/**
	 * 保存多个实体
	 *
	 * @param entities 实体集合
	 * @return 保存好的实体集合
	 */
	public Iterable<T> save(Iterable<T> entities);

	/**
	 * 通过ID找到单个实体
	 *
	 * @param id 主键
	 * @return 通过ID找到单个实体
	 */
	public T findOne(Long id);

	/**
	 * 查询所有实体
	 *
	 * @return 所有实体
	 */
	public Iterable<T> findAll();

	/**
	 * 通过主键集合，查询实体集合
	 *
	 * @param ids 主键集合
	 * @return 实体集合
	 */
	public Iterable<T> findAll(Iterable<Long> ids);

	/**
	 * 排序查询
	 *
	 * @param sort 排序参数
	 * @return 所有排序好的实体
	 */
	public Iterable<T> findAll(Sort sort);

	/**
	 * 查询所有数据，并分页
	 *
	 * @param pageRequest 分页参数
	 * @return 分页信息
	 */
	public Page<T> findAll(Pageable pageRequest);

	/**
	 * 通过ID删除实体
	 *
	 * @param id 主键
	 */
	public void delete(Long id);

	/**
	 * 通过实体进行删除
	 *
	 * @param entity 实体
	 */
	public void delete(T entity);

	/**
	 * 删除多个实体
	 *
	 * @param entities 实体
	 */
	public void delete(Iterable<? extends T> entities);

	/**
	 * 通过复杂的查询规则，查询单个结果
	 *
	 * @param spec 复杂的查询条件
	 * @return 唯一实体
	 */
	public T findOne(Specification<T> spec);

	/**
	 * 通过复杂的查询规则，查询多个结果
	 *
	 * @param spec 复杂的查询条件
	 * @return 多个实体
	 */
	public List<T> findAll(Specification<T> spec);

	/**
	 * 通过复杂的查询规则，查询，并分页
	 *
	 * @param spec        复杂的查询条件
	 * @param pageRequest 分页条件
	 * @return 多个实体，并且已经分页
	 */
	public Page<T> findAll(Specification<T> spec, Pageable pageRequest);

	/**
	 * 通过复杂的查询规则，查询，并排序
	 *
	 * @param spec 复杂的查询条件
	 * @param sort 排序规则
	 * @return 多个实体
	 */
	public List<T> findAll(Specification<T> spec, Sort sort);

}
