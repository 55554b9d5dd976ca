/*
 * The status codes serve as array indexes in AttendanceUserRecordServiceImpl.findAttendance, so
 * they must stay 0, 1 and 2; departName is written afterwards by updateEarlyLater.
 */
package com.ym.tlifang.attendance;

import com.ym.tlifang.BaseEntity;

import javax.persistence.Entity;

import lombok.Getter;
import lombok.Setter;

/**
 * 员工的打卡记录: day "yyyy-MM-dd", status 正常 0, 迟到 1, 早退 2
 */
@Getter
@Setter
@Entity
public class AttendanceUserRecord extends BaseEntity {

    public static final Integer NORMAL = 0;

    public static final Integer LATER = 1;

    public static final Integer EARLY = 2;

    private Long userId;

    private Long companyId;

    private String day;

    private Integer status;

    private String departName;
}
