/*
 * Built by AttendanceUserRecordServiceImpl.saveDayCount, one row per company that had records that
 * day; a status with no records keeps the 0 it was created with.
 */
package com.ym.tlifang.attendance;

import com.ym.tlifang.BaseEntity;

import javax.persistence.Entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 公司某天 ("yyyy-MM-dd") 正常, 迟到, 早退的打卡数
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Entity
public class AttendanceDayCount extends BaseEntity {

    private Long companyId;

    private String day;

    private Integer normalNum;

    private Integer laterNum;

    private Integer earlyNum;
}
