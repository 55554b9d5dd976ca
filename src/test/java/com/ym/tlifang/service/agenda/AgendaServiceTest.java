/*
 * Checks AgendaService in a running Spring Boot context with its Redis: reminder keys and their
 * expiry, leaving out deleted agendas, the month view that groups agendas by day, and moving a
 * repeating agenda to its next time. Agendas are built by the helper and stored either with
 * saveAgenda, which the tests expect to set the Redis reminder key, or with the plain generic
 * save.
 */
package com.ym.tlifang.service.agenda;

import com.ym.tlifang.Constants;
import com.ym.tlifang.agenda.Agenda;
import com.ym.tlifang.service.user.UserService;
import com.ym.tlifang.user.User;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.test.context.junit4.SpringRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(SpringRunner.class)
@SpringBootTest(properties = "dubbo.protocol.port=20881")
public class AgendaServiceTest {

    /**
     * Same minute pattern as the agenda start and end strings, for example "2031-01-31 09:00".
     */
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    @Autowired
    private AgendaService agendaService;
    @Autowired
    private UserService userService;
    @Autowired
    private StringRedisTemplate redis;

    private Agenda agenda(Long userId, Long companyId, String start, String end, String recur, String remind) {
        Agenda agenda = new Agenda();
        agenda.setUserId(userId);
        agenda.setCompanyId(companyId);
        agenda.setStartTime(start);
        agenda.setEndTime(end);
        agenda.setRecur(recur);
        agenda.setRemind(remind);
        return agenda;
    }

    @Test
    public void saveAgendaSetsTheReminderKeyToExpireAtTheReminder() {
        // Truncating to minutes makes the stored minute text equal to the value used for the
        // expected expiry.
        LocalDateTime start = LocalDateTime.now().plusDays(10).truncatedTo(ChronoUnit.MINUTES);
        LocalDateTime end = start.plusHours(2);
        // Each remind code paired with the moment its key should expire: noRemind at the end time,
        // going at the start, the others that far before the start.
        Object[][] reminders = {{"noRemind", end}, {"going", start}, {"tenMiuteAgo", start.minusMinutes(10)},
                {"halfHourAgo", start.minusMinutes(30)}, {"oneHourAgo", start.minusHours(1)}, {"oneDayAgo", start.minusDays(1)},
                {"twoDayAgo", start.minusDays(2)}, {"onWeekAgo", start.minusWeeks(1)}};
        for (Object[] reminder : reminders) {
            Agenda saved = agendaService.saveAgenda(agenda(1L, 1L, start.format(MINUTE), end.format(MINUTE), "noRepeat", (String) reminder[0]));
            long ttl = redis.getExpire(Constants.SCHEDULE_AGENDA + saved.getId(), TimeUnit.SECONDS);
            long expected = ChronoUnit.SECONDS.between(LocalDateTime.now(), (LocalDateTime) reminder[1]);
            // The key should live until that moment: for oneHourAgo with a start ten days ahead,
            // about 864000 - 3600 = 860400 seconds; 5 seconds of slack covers the time between
            // save and the now() above.
            assertTrue(reminder[0] + ": " + ttl + " for " + expected, Math.abs(ttl - expected) < 5);
        }
    }

    @Test
    public void findsOnlyLiveAgendas() {
        Agenda live = agendaService.saveAgenda(agenda(1L, 1L, "2030-01-01 09:00", "2030-01-01 10:00", "noRepeat", "going"));
        Agenda deleted = agenda(1L, 1L, "2030-01-01 09:00", "2030-01-01 10:00", "noRepeat", "going");
        deleted.setDelFlag(true);
        // Plain save with delFlag true stores a deleted row without going through saveAgenda.
        agendaService.save(deleted);
        assertEquals("2030-01-01 09:00", agendaService.findById(live.getId()).getStartTime());
        assertNull(agendaService.findById(deleted.getId()));
        List<Agenda> all = agendaService.findByDelFlagFalse();
        assertTrue(all.stream().anyMatch(a -> a.getId().equals(live.getId())));
        assertFalse(all.stream().anyMatch(a -> a.getId().equals(deleted.getId())));
    }

    @Test
    public void monthListGivesEachDayItsAgendasWithTheirUser() {
        User user = new User();
        user.setName("Han Meimei");
        Long userId = userService.save(user).getId();
        // Runs from Feb 27 to Mar 2, so the March view should list it on Mar 1 and Mar 2 only.
        Agenda acrossMonths = agendaService.save(agenda(userId, 7L, "2031-02-27 09:00", "2031-03-02 10:00", "noRepeat", "going"));
        agendaService.save(agenda(userId, 8L, "2031-03-15 09:00", "2031-03-15 10:00", "noRepeat", "going"));
        agendaService.save(agenda(userId, 7L, "2031-04-01 09:00", "2031-04-01 10:00", "noRepeat", "going"));
        Agenda deleted = agenda(userId, 7L, "2031-03-20 09:00", "2031-03-20 10:00", "noRepeat", "going");
        deleted.setDelFlag(true);
        agendaService.save(deleted);

        // A null company id applies no company filter: the March days of the spanning agenda and
        // Mar 15 appear, while the April agenda and the deleted one do not.
        Map<String, List> month = agendaService.findUserMonthAgendaList(null, userId, "2031-03");
        assertEquals(new HashSet<>(Arrays.asList("2031-03-01", "2031-03-02", "2031-03-15")), month.keySet());
        Agenda first = (Agenda) month.get("2031-03-01").get(0);
        assertEquals(acrossMonths.getId(), first.getId());
        assertEquals("Han Meimei", first.getUser().getName());
        assertEquals(new HashSet<>(Arrays.asList("2031-03-01", "2031-03-02")),
                agendaService.findUserMonthAgendaList(7L, userId, "2031-03").keySet());
    }

    @Test
    public void repeatingAgendaMovesToItsNextTimeUnderANewId() {
        // From Jan 31 2031: everyday goes to Feb 1, weekly to Feb 7, manthly clamps to Feb 28 as
        // 2031 has no Feb 29, yearly to Jan 31 2032.
        String[][] next = {{"everyday", "2031-02-01 09:00"}, {"weekly", "2031-02-07 09:00"},
                {"manthly", "2031-02-28 09:00"}, {"yearly", "2032-01-31 09:00"}};
        for (String[] recur : next) {
            Agenda old = agendaService.saveAgenda(agenda(1L, 1L, "2031-01-31 09:00", "2031-01-31 10:00", recur[0], "going"));
            assertTrue(agendaService.setNextNoticeTimeScheduleAgenda(old.getId()));
            // The moved copy is the live agenda with a higher id and the same recur; filtering by
            // recur keeps copies made in earlier iterations out.
            Agenda moved = agendaService.findByDelFlagFalse().stream()
                    .filter(a -> a.getId() > old.getId() && a.getRecur().equals(recur[0])).findFirst().get();
            assertNotEquals(old.getId(), moved.getId());
            assertEquals(recur[1], moved.getStartTime());
            assertEquals(recur[1].substring(0, 11) + "10:00", moved.getEndTime());
            // The old row keeps its start, so moving makes a new row instead of editing this one.
            assertEquals("2031-01-31 09:00", agendaService.findById(old.getId()).getStartTime());
            assertTrue(redis.hasKey(Constants.SCHEDULE_AGENDA + moved.getId()));
        }
        Agenda once = agendaService.saveAgenda(agenda(1L, 1L, "2031-01-31 09:00", "2031-01-31 10:00", "noRepeat", "going"));
        // noRepeat has no next time, so the call reports false.
        assertFalse(agendaService.setNextNoticeTimeScheduleAgenda(once.getId()));
    }
}
