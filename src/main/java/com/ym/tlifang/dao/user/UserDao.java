/*
 * Repository for users, with derived single-row lookups plus two native queries on tlf_user.
 */
package com.ym.tlifang.dao.user;

import com.ym.tlifang.dao.BaseDao;
import com.ym.tlifang.user.User;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

/**
 * <p>Description:用户操作 </p >
 *
 */
@Repository
public interface UserDao extends BaseDao<User> {

    public User findByName(String name);

    public User findByMobile(String mobile);

    /**
     * Spring Data binds And tighter than Or, so this matches email = ?1, or mobile = ?2 together
     * with areaCode = ?3.
     */
    User findByEmailOrMobileAndAreaCode(String email, String mobile,String areaCode);

    User findById(Long id);

    public User findByMongodbId(String mongodbId);

    /**
     * LIMIT 0,1 yields at most one mobile, from the earliest-created user.
     */
    @Query(value = "SELECT mobile FROM `tlf_user` ORDER BY create_date LIMIT 0,1", nativeQuery = true)
    List<String> findPhones();
    /**
     * Rows whose push_token is empty or NULL are left out, since a comparison with NULL is never
     * true.
     */
    @Query(value = "SELECT push_token FROM `tlf_user` where push_token != '' ORDER BY create_date", nativeQuery = true)
    List<String> findPushToken();
}
