/*
 * A holiday date string, looked up by exact text match through
 * AttendanceHolidaysService.findByDate.
 */
package com.ym.tlifang.attendance;

import com.ym.tlifang.BaseEntity;

import javax.persistence.Entity;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity
public class AttendanceHolidays extends BaseEntity {

    private String date;
}
