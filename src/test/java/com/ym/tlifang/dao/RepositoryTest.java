/*
 * Exercises derived queries of several Spring Data DAOs against the real database. Each test saves
 * its own rows and then asserts on query results; the key tags those rows so data left by earlier
 * runs does not match, and the expected counts hold only within that key.
 */
package com.ym.tlifang.dao;

import com.ym.tlifang.dao.task.Subtask.SubtaskDao;
import com.ym.tlifang.dao.tomato.UserTomatoRecordDao;
import com.ym.tlifang.dao.user.UserDao;
import com.ym.tlifang.dao.version.VersionNoDao;
import com.ym.tlifang.dao.wechat.ThirdUserDao;
import com.ym.tlifang.dao.workreport.WorkReportDao;
import com.ym.tlifang.task.subtask.Subtask;
import com.ym.tlifang.tomato.UserTomatoRecord;
import com.ym.tlifang.user.User;
import com.ym.tlifang.version.VersionNo;
import com.ym.tlifang.wechat.ThirdUser;
import com.ym.tlifang.workreport.WorkReport;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.domain.PageRequest;
import org.springframework.test.context.junit4.SpringRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(SpringRunner.class)
@SpringBootTest(properties = "dubbo.protocol.port=20881")
public class RepositoryTest {

    /**
     * JUnit 4 makes a new instance for each test method, so every test gets its own nanoTime key,
     * used as user, task, company or detail id and inside strings.
     */
    private final long key = System.nanoTime();

    @Autowired
    private UserDao userDao;
    @Autowired
    private SubtaskDao subtaskDao;
    @Autowired
    private UserTomatoRecordDao tomatoRecordDao;
    @Autowired
    private VersionNoDao versionNoDao;
    @Autowired
    private ThirdUserDao thirdUserDao;
    @Autowired
    private WorkReportDao workReportDao;

    @Test
    public void users() {
        User user = new User();
        user.setEmail(key + "@example.com");
        user.setMobile("m" + key);
        user.setAreaCode("86");
        user.setPushToken("token" + key);
        userDao.save(user);
        User empty = new User();
        empty.setPushToken("");
        userDao.save(empty);
        assertEquals(user.getId(), userDao.findById(user.getId()).getId());
        // Email alone is enough to match, even with a mobile and area code that fit no one.
        assertEquals(user.getId(), userDao.findByEmailOrMobileAndAreaCode(key + "@example.com", "none", "none").getId());
        assertEquals(user.getId(), userDao.findByEmailOrMobileAndAreaCode("none", "m" + key, "86").getId());
        // The right mobile with the wrong area code gives null, so the mobile branch needs both to
        // match.
        assertNull(userDao.findByEmailOrMobileAndAreaCode("none", "m" + key, "1"));
        List<String> tokens = userDao.findPushToken();
        assertTrue(tokens.contains("token" + key));
        // The second user's empty push token must be left out of the token list.
        assertFalse(tokens.contains(""));
        assertEquals(1, userDao.findPhones().size());
    }

    @Test
    public void subtasksComeByStatusThenUpdateTime() {
        // Saved in the order 2, 1, 1, so sorting by status has to move the status-2 row last.
        for (int status : new int[]{2, 1, 1}) {
            Subtask subtask = new Subtask();
            subtask.setTaskId(key);
            subtask.setStatus(status);
            subtaskDao.save(subtask);
        }
        List<Subtask> subtasks = subtaskDao.findByTaskIdAndDelFlagFalseOrderByStatus(key);
        assertEquals("[1, 1, 2]", subtasks.stream().map(Subtask::getStatus).collect(Collectors.toList()).toString());
        // Between the two status-1 rows, the one saved first, with the lower id, must come first.
        assertTrue(subtasks.get(0).getId() < subtasks.get(1).getId());
        assertEquals(2, (int) subtaskDao.countByTaskIdAndStatusAndDelFlagFalse(key, 1));
    }

    @Test
    public void tomatoRecords() {
        // Three records: status true without a task name, status true with one, and status false
        // with one.
        UserTomatoRecord unallotted = tomato(true, null);
        tomato(true, "task");
        tomato(false, "task");
        // findUnallotList must put the record without a task name first.
        assertEquals(unallotted.getId(), tomatoRecordDao.findUnallotList(key).get(0).getId());
        assertEquals(1, (int) tomatoRecordDao.countByUserIdAndStatusFalseAndDelFlagFalse(key));
        String today = LocalDate.now().toString();
        // Two of the three records created today fall in the one-day range from today to today; a
        // range ending yesterday finds none.
        assertEquals(2, tomatoRecordDao.findRecordListByUserIdAndDate(key, today, today).size());
        assertEquals(0, tomatoRecordDao.findRecordListByUserIdAndDate(key, "2000-01-01", LocalDate.now().minusDays(1).toString()).size());
    }

    private UserTomatoRecord tomato(boolean status, String taskName) {
        UserTomatoRecord record = new UserTomatoRecord();
        record.setUserId(key);
        record.setStatus(status);
        record.setTaskName(taskName);
        return tomatoRecordDao.save(record);
    }

    @Test
    public void versionsAndWechatBindings() {
        // Reducing the key modulo one million fits it in an int and keeps the type unlikely to
        // clash with earlier runs.
        int type = (int) (key % 1000000);
        Long newestActive = null;
        for (boolean state : new boolean[]{true, true, false}) {
            VersionNo versionNo = new VersionNo();
            versionNo.setType(type);
            versionNo.setState(state);
            Long id = versionNoDao.save(versionNo).getId();
            // Tracks the id of the last saved row with state true: for ids 10, 11, 12 it ends at
            // 11, because 12 is inactive.
            newestActive = state ? id : newestActive;
        }
        // OrderByIdDesc with StateTrue must skip the newer inactive row and return that id.
        assertEquals(newestActive, versionNoDao.findFirstByTypeAndStateTrueAndDelFlagFalseOrderByIdDesc(type).getId());

        ThirdUser thirdUser = new ThirdUser();
        thirdUser.setUnionId("union" + key);
        thirdUser.setType(1L);
        thirdUser.setUserId(key);
        thirdUserDao.save(thirdUser);
        assertEquals(thirdUser.getId(), thirdUserDao.findByUnionIdAndTypeAndDelFlagFalse("union" + key, 1L).getId());
        assertNull(thirdUserDao.findByUnionIdAndTypeAndDelFlagFalse("union" + key, 2L));
        assertEquals(1, thirdUserDao.countByUserIdAndDelFlagFalse(key));
    }

    @Test
    public void workReports() {
        WorkReport sent = report(true, false);
        report(false, false);
        WorkReport answered = report(true, true);
        // Saving the entity again with its id updates the same row, giving it status 1 so it drops
        // out of the StatusNull query below.
        answered.setStatus(1);
        workReportDao.save(answered);
        // Two of the three rows have sendOut true, so the first page of ten reports a total of
        // two.
        assertEquals(2, workReportDao.findByCompanyIdAndReceiveIdAndSendOutTrueAndDelFlagFalseOrderByCreateDateDesc(key, 2L, new PageRequest(0, 10)).getTotalElements());
        assertEquals(1, workReportDao.countByCompanyIdAndReceiveIdAndSendOutTrueAndLookedFalseAndDelFlagFalse(key, 2L));
        // Only the sent row is unlooked, so it heads the looked=false page.
        assertEquals(sent.getId(), workReportDao.findByCompanyIdAndReceiveIdAndLookedAndSendOutTrueAndDelFlagFalseOrderByCreateDateDesc(key, 2L, false, new PageRequest(0, 10)).getContent().get(0).getId());
        // The unsent row and the sent row keep a null status, so two match.
        assertEquals(2, workReportDao.findByDetailIdAndStatusNullAndReceiveTypeTrueAndDelFlagFalse(key).size());
    }

    /**
     * Every report shares company and detail id key, sender 1, receiver 2, and receive type and
     * tab true; only sendOut and looked vary.
     */
    private WorkReport report(boolean sendOut, boolean looked) {
        WorkReport report = new WorkReport();
        report.setCompanyId(key);
        report.setSendId(1L);
        report.setReceiveId(2L);
        report.setDetailId(key);
        report.setSendOut(sendOut);
        report.setReceiveType(true);
        report.setTab(true);
        report.setLooked(looked);
        return workReportDao.save(report);
    }
}
