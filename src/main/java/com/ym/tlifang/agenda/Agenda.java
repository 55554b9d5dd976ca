/*
 * A user's agenda in a company; AgendaDao compares the first seven characters of startTime and
 * endTime as a month, and user is never stored.
 */
package com.ym.tlifang.agenda;

import com.ym.tlifang.BaseEntity;
import com.ym.tlifang.user.User;

import javax.persistence.Entity;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity
public class Agenda extends BaseEntity {

    private Long userId;

    private Long companyId;

    private String startTime;

    private String endTime;

    private String remind;

    private String recur;

    @Transient
    private User user;
}
