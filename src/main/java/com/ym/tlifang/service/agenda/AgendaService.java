/*
 * Agenda service contract built on the generic CRUD base; the month lookup takes a company, a user
 * and a "yyyy-MM"-style month, and returns lists keyed by string.
 */
package com.ym.tlifang.service.agenda;

import com.ym.tlifang.agenda.Agenda;
import com.ym.tlifang.dao.agenda.AgendaDao;
import com.ym.tlifang.service.BaseService;

import java.util.List;
import java.util.Map;

public interface AgendaService extends BaseService<Agenda, AgendaDao> {

    Agenda saveAgenda(Agenda agenda);

    Agenda findById(Long id);

    Map<String, List> findUserMonthAgendaList(Long companyId, Long userId, String dateInform);

    List<Agenda> findByDelFlagFalse();

    boolean setNextNoticeTimeScheduleAgenda(Long agendaId);
}
