/*
 * A named department, referenced from CompanyUserRelation through departmentId.
 */
package com.ym.tlifang.company;

import com.ym.tlifang.BaseEntity;

import javax.persistence.Entity;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity
public class Department extends BaseEntity {

    private String name;
}
