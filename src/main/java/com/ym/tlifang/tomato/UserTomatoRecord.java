/*
 * JPA entity for one tomato record of a user: a boolean status, a task name and a string of task
 * ids.
 */
package com.ym.tlifang.tomato;

import com.ym.tlifang.BaseEntity;

import javax.persistence.Entity;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity
public class UserTomatoRecord extends BaseEntity {

    private Long userId;

    private Boolean status;

    private String taskIds;

    private String taskName;
}
