/*
 * Approval template of a company, found by state and sign; sign takes AttendanceCount names.
 */
package com.ym.tlifang.approval;

import com.ym.tlifang.BaseEntity;

import javax.persistence.Entity;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity
public class ApprovalTemplate extends BaseEntity {

    private Long companyId;

    private String state;

    private String sign;
}
