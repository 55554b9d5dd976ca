/*
 * Puts a user in a company's attendance group; the eagerly loaded user is read-only, so change
 * userId, not user, to move a member.
 */
package com.ym.tlifang.attendance;

import com.ym.tlifang.BaseEntity;
import com.ym.tlifang.user.User;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity
public class AttendanceUser extends BaseEntity {

    private Long classesId;

    private Long userId;

    private Long companyId;

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "userId", insertable = false, updatable = false)
    private User user;
}
