/*
 * JPA entity for UserTomatoClockSetting rows, linked to a user through userId.
 */
package com.ym.tlifang.tomato;

import com.ym.tlifang.BaseEntity;

import javax.persistence.Entity;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity
public class UserTomatoClockSetting extends BaseEntity {

    private Long userId;
}
