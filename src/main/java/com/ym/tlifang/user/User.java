/*
 * JPA entity for users stored in table tlf_user: a name, contact fields (mobile with its areaCode,
 * and email), a MongoDB id and a push token.
 */
package com.ym.tlifang.user;

import com.ym.tlifang.BaseEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity
@Table(name = "tlf_user")
public class User extends BaseEntity {

    private String name;

    private String mobile;

    private String email;

    private String areaCode;

    private String mongodbId;

    private String pushToken;
}
