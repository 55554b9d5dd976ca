/*
 * Places a user in a company and department; the department is loaded eagerly through departmentId
 * and is read-only, so changing departmentId moves the user.
 */
package com.ym.tlifang.company;

import com.ym.tlifang.BaseEntity;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity
public class CompanyUserRelation extends BaseEntity {

    private Long userId;

    private Long companyId;

    private Long departmentId;

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "departmentId", insertable = false, updatable = false)
    private Department department;
}
