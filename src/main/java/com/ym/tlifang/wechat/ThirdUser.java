/*
 * JPA entity binding a third-party unionId of a given type to a local userId.
 */
package com.ym.tlifang.wechat;

import com.ym.tlifang.BaseEntity;

import javax.persistence.Entity;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity
public class ThirdUser extends BaseEntity {

    private String unionId;

    private Long type;

    private Long userId;
}
