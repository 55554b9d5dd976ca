package com.ym.tlifang.attendance;

import com.ym.tlifang.BaseEntity;

import javax.persistence.Entity;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
/**
 * 外勤打卡: day "yyyy-MM-dd"
 */
@Entity
public class AttendanceOutside extends BaseEntity {

    private Long userId;

    private Long companyId;

    private String day;
}
