/*
 * Entity with only the shared id, timestamps and soft-delete flag.
 */
package com.ym.tlifang.file;

import com.ym.tlifang.BaseEntity;

import javax.persistence.Entity;

@Entity
public class ImFileEntity extends BaseEntity {
}
