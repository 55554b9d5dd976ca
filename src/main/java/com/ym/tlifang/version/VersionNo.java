/*
 * JPA entity for a version number row with an integer type and a boolean state.
 */
package com.ym.tlifang.version;

import com.ym.tlifang.BaseEntity;

import javax.persistence.Entity;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity
public class VersionNo extends BaseEntity {

    private Integer type;

    private Boolean state;
}
