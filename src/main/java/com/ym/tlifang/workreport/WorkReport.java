/*
 * JPA entity linking a work report detail to its sender and receiver in a company, with sent,
 * looked and other flags plus a status.
 */
package com.ym.tlifang.workreport;

import com.ym.tlifang.BaseEntity;

import javax.persistence.Entity;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity
public class WorkReport extends BaseEntity {

    private Long companyId;

    private Long sendId;

    private Long receiveId;

    private Long detailId;

    private Boolean sendOut;

    private Boolean receiveType;

    private Boolean tab;

    private Boolean looked;

    private Integer status;
}
