/*
 * JPA entity with no fields beyond those inherited from BaseEntity.
 */
package com.ym.tlifang.user;

import com.ym.tlifang.BaseEntity;

import javax.persistence.Entity;

@Entity
public class LoginRecord extends BaseEntity {
}
