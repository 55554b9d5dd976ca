/*
 * Values are plain strings: duration values are parsed as decimals and summed, and datetime values
 * come back in id order.
 */
package com.ym.tlifang.approval;

import com.ym.tlifang.BaseEntity;

import javax.persistence.Entity;

import lombok.Getter;
import lombok.Setter;

/**
 * 申请 (applyId) 的表单项, type 见 Constants.TemplateFormType
 */
@Getter
@Setter
@Entity
public class ApprovalUserApplyForm extends BaseEntity {

    private Long applyId;

    private String type;

    private String value;
}
