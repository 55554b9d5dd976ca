/*
 * Per-employee row of a monthly AttendanceReport, found by joining reportId to the report's
 * company and month; userName and departName are plain stored text, not joined entities, so they
 * keep whatever values were given when the row was saved.
 */
package com.ym.tlifang.attendance;

import com.ym.tlifang.BaseEntity;

import javax.persistence.Entity;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 员工的月考勤统计; 各 Array 为该月日期(几号)的 JSON 数组
 */
@Getter
@Setter
@NoArgsConstructor
@Entity
public class AttendanceReportUser extends BaseEntity {

    private Long userId;

    private String userName;

    /**
     * Must hold the id of an active AttendanceReport, or the company-and-month lookup will not
     * find this row.
     */
    private Long reportId;

    private String departName;

    private String restArray;

    private String laterArray;

    private String earlyArray;

    private String approvalArray;

    private String failAttendanceArray;

    private Integer attendanceTimes;

    private Integer attendanceSuccess;

    private Integer laterNum;

    private Integer earlyNum;

    private Integer outsideTimes;

    private Integer leaveNum;

    private Integer retroactiveNum;

    private Integer addWork;

    public AttendanceReportUser(Long id, Long userId, String userName, Long reportId, String restArray,
                                String laterArray, String earlyArray, String approvalArray, String failAttendanceArray,
                                Integer attendanceTimes, Integer attendanceSuccess, Integer laterNum, Integer earlyNum,
                                Integer outsideTimes, Integer leaveNum, Integer retroactiveNum, Integer addWork) {
        // A non-null id makes Spring Data merge into that existing row on save instead of
        // inserting; pass null for a new row.
        setId(id);
        this.userId = userId;
        this.userName = userName;
        this.reportId = reportId;
        this.restArray = restArray;
        this.laterArray = laterArray;
        this.earlyArray = earlyArray;
        this.approvalArray = approvalArray;
        this.failAttendanceArray = failAttendanceArray;
        this.attendanceTimes = attendanceTimes;
        this.attendanceSuccess = attendanceSuccess;
        this.laterNum = laterNum;
        this.earlyNum = earlyNum;
        this.outsideTimes = outsideTimes;
        this.leaveNum = leaveNum;
        this.retroactiveNum = retroactiveNum;
        this.addWork = addWork;
    }
}
