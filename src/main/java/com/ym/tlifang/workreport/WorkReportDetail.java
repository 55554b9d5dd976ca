/*
 * JPA entity with only the fields inherited from BaseEntity.
 */
package com.ym.tlifang.workreport;

import com.ym.tlifang.BaseEntity;

import javax.persistence.Entity;

@Entity
public class WorkReportDetail extends BaseEntity {
}
