/*
 * Field check-ins are counted per month by matching day against a "yyyy-MM" prefix.
 */
package com.ym.tlifang.attendance;

import com.ym.tlifang.BaseEntity;

import javax.persistence.Entity;

import lombok.Getter;
import lombok.Setter;

/**
 * 外勤打卡: day "yyyy-MM-dd"
 */
@Getter
@Setter
@Entity
public class AttendanceOutside extends BaseEntity {

    private Long userId;

    private Long companyId;

    private String day;
}
