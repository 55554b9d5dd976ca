package com.ym.tlifang.attendance;

import com.ym.tlifang.BaseEntity;

import javax.persistence.Entity;

import lombok.Getter;
import lombok.Setter;

/**
 * 考勤组每周的规则: week 星期一 1 到星期日 7, type "2" 工作日, "1" 休息日
 */
@Getter
@Setter
@Entity
public class AttendanceWeekday extends BaseEntity {

    private Long classesId;

    private Integer week;

    private String type;
}
