/*
 * Repository for subtasks, with lookups and counts scoped to one parent task id that skip rows
 * whose delFlag is true.
 */
package com.ym.tlifang.dao.task.Subtask;

import com.ym.tlifang.dao.BaseDao;
import com.ym.tlifang.task.subtask.Subtask;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface SubtaskDao extends BaseDao<Subtask> {

    /**
     * Results are sorted by status, then by updateDate ascending within each status.
     */
    @Query("select s from Subtask s where s.taskId=?1 and s.delFlag=false order by s.status,s.updateDate ")
    List<Subtask> findByTaskIdAndDelFlagFalseOrderByStatus(Long taskId);

    Subtask findById(Long id);

    Integer countByTaskIdAndDelFlagFalse(Long taskId);

    Integer countByTaskIdAndStatusAndDelFlagFalse(Long taskId, Integer status);
}
