/*
 * Repository for tomato records. It offers a lookup by id, the records per user whose status is
 * false, and two JPQL queries: records with neither taskIds nor taskName, and a user's named
 * records within a day range, newest first.
 */
package com.ym.tlifang.dao.tomato;

import com.ym.tlifang.dao.BaseDao;
import com.ym.tlifang.tomato.UserTomatoRecord;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface UserTomatoRecordDao extends BaseDao<UserTomatoRecord> {
    UserTomatoRecord findByIdAndDelFlagFalse(Long id);

    Integer countByUserIdAndStatusFalseAndDelFlagFalse(Long userId);

    List<UserTomatoRecord> findByUserIdAndStatusFalseAndDelFlagFalse(Long userId);
    /**
     * 查询未分配的番茄
     * @param userId
     * @return
     */
    @Query("select bean from UserTomatoRecord bean where bean.taskIds is null and bean.taskName is null and bean.userId = ?1 and bean.status = true and bean.delFlag = false ")
    List<UserTomatoRecord> findUnallotList(Long userId);

    /**
     * DATE_FORMAT is a MySQL function, so the day is compared with start and end as text; both
     * must be yyyy-MM-dd, and the range includes both ends.
     */
    @Query("select bean from UserTomatoRecord bean where bean.taskName is not null and bean.userId = ?1  and DATE_FORMAT(bean.createDate,'%Y-%m-%d') between ?2 and ?3  and bean.delFlag = false order by bean.createDate DESC ")
    List<UserTomatoRecord> findRecordListByUserIdAndDate(Long userId, String start, String end);
}
