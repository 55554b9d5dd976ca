/*
 * A user's application in a company, of kind sign; form items point to it through applyId.
 */
package com.ym.tlifang.approval;

import com.ym.tlifang.BaseEntity;

import javax.persistence.Entity;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity
public class ApprovalUserApply extends BaseEntity {

    private Long userId;

    private Long companyId;

    private String sign;
}
