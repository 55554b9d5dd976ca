/*
 * JPA entity for a subtask, linked to its task by taskId, with an integer status.
 */
package com.ym.tlifang.task.subtask;

import com.ym.tlifang.BaseEntity;

import javax.persistence.Entity;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity
public class Subtask extends BaseEntity {

    private Long taskId;

    private Integer status;
}
