/*
 * JPA entity adding no fields of its own to BaseEntity.
 */
package com.ym.tlifang.version;

import com.ym.tlifang.BaseEntity;

import javax.persistence.Entity;

@Entity
public class VersionLevel extends BaseEntity {
}
