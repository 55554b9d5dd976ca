/*
 * A specific date on which an attendance group works; only the calendar day is stored, so lookups
 * match by day.
 */
package com.ym.tlifang.attendance;

import com.ym.tlifang.BaseEntity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity
public class AttendanceWorkday extends BaseEntity {

    private Long classesId;

    @Temporal(TemporalType.DATE)
    private Date date;
}
