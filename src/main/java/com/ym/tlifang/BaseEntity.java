/*
 * Shared base for every entity here: a database-assigned id, create and update times filled by JPA
 * lifecycle callbacks, and a soft-delete flag that starts false.
 */
package com.ym.tlifang;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@MappedSuperclass
public abstract class BaseEntity implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private Date createDate;

    private Date updateDate;

    private Boolean delFlag = false;

    @PrePersist
    protected void onCreate() {
        createDate = new Date();
        // Same Date instance, so a new row starts with equal create and update times.
        updateDate = createDate;
    }

    @PreUpdate
    protected void onUpdate() {
        updateDate = new Date();
    }
}
