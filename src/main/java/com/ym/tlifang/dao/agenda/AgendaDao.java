/*
 * Agenda lookups that skip soft-deleted rows. The month queries compare the "yyyy-MM" prefix of
 * the start and end strings, so an agenda matches every month from its start month through its end
 * month: one running from February to April matches a query for March, and a one-day agenda
 * matches only its own month.
 */
package com.ym.tlifang.dao.agenda;

import com.ym.tlifang.agenda.Agenda;
import com.ym.tlifang.dao.BaseDao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface AgendaDao extends BaseDao<Agenda> {

    Agenda findByIdAndDelFlagFalse(Long id);

    List<Agenda> findByDelFlagFalse();

    /**
     * 用户在 dateInform ("yyyy-MM") 所在月有交集的日程
     */
    @Query("select a from Agenda a where a.userId = ?1 and substring(a.startTime, 1, 7) <= ?2 and substring(a.endTime, 1, 7) >= ?2 and a.delFlag = false")
    List<Agenda> findUserMonthAgendaList(Long userId, String dateInform);

    /**
     * 用户在某公司、dateInform ("yyyy-MM") 所在月有交集的日程
     */
    @Query("select a from Agenda a where a.companyId = ?1 and a.userId = ?2 and substring(a.startTime, 1, 7) <= ?3 and substring(a.endTime, 1, 7) >= ?3 and a.delFlag = false")
    List<Agenda> findUserMonthAgendaListCompany(Long companyId, Long userId, String dateInform);
}
