/*
 * Monthly report of an attendance group; per-user rows point to it through reportId, and the
 * latest report is the one with the highest id.
 */
package com.ym.tlifang.attendance;

import com.ym.tlifang.BaseEntity;

import javax.persistence.Entity;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 考勤组的月报: date 月份 "yyyy-MM", dayTimes 该月天数, recordTime 已统计到的日期 "yyyy-MM-dd"
 */
@Getter
@Setter
@NoArgsConstructor
@Entity
public class AttendanceReport extends BaseEntity {

    private Long companyId;

    private Long classesId;

    private String date;

    private Integer dayTimes;

    private String recordTime;

    /**
     * Id and timestamps stay unset until the row is saved.
     */
    public AttendanceReport(Long companyId, Long classesId, String date, Integer dayTimes, String recordTime) {
        this.companyId = companyId;
        this.classesId = classesId;
        this.date = date;
        this.dayTimes = dayTimes;
        this.recordTime = recordTime;
    }
}
