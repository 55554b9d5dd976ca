/*
 * Runs the provider in a Spring Boot test on Dubbo port 20881 and checks it three ways: a
 * hand-built Dubbo consumer calling the exported AgendaService, the profile-driven choice of
 * LandConfig implementation, and the generic BaseService calls through ImFileService. The tests
 * write to the configured database and leave their rows there.
 */
package com.ym.tlifang;

import com.alibaba.dubbo.config.ApplicationConfig;
import com.alibaba.dubbo.config.ReferenceConfig;
import com.ym.tlifang.agenda.Agenda;
import com.ym.tlifang.file.ImFileEntity;
import com.ym.tlifang.service.agenda.AgendaService;
import com.ym.tlifang.service.common.LandConfig;
import com.ym.tlifang.service.common.LandConfigPrdImpl;
import com.ym.tlifang.service.common.LandConfigProdImpl;
import com.ym.tlifang.service.file.ImFileService;
import com.ym.tlifang.service.user.UserService;
import com.ym.tlifang.user.User;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.test.context.junit4.SpringRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(SpringRunner.class)
@SpringBootTest(properties = "dubbo.protocol.port=20881")
public class ProviderTest {

    @Autowired
    private LandConfig landConfig;
    @Autowired
    private ImFileService imFileService;
    @Autowired
    private UserService userService;

    @Test
    public void consumerCallsTheExportedServices() {
        User user = new User();
        user.setName("Li Lei");
        // The user is saved locally first so the remote month list below can be checked to carry
        // that user.
        Long userId = userService.save(user).getId();
        ReferenceConfig<AgendaService> reference = new ReferenceConfig<AgendaService>();
        reference.setApplication(new ApplicationConfig("consumer"));
        reference.setInterface(AgendaService.class);
        // A direct URL to the port set in @SpringBootTest skips any registry, so the call reaches
        // this same process over the Dubbo protocol.
        reference.setUrl("dubbo://127.0.0.1:20881");
        AgendaService remote = reference.get();
        Agenda agenda = new Agenda();
        agenda.setUserId(userId);
        agenda.setStartTime("2032-05-01 09:00");
        agenda.setEndTime("2032-05-01 10:00");
        agenda.setRecur("noRepeat");
        agenda.setRemind("going");
        Long id = remote.saveAgenda(agenda).getId();
        assertEquals("2032-05-01 09:00", remote.findById(id).getStartTime());
        // The month list is keyed by "yyyy-MM-dd"; the agenda that comes back remotely must carry
        // its user with the name filled in.
        List day = remote.findUserMonthAgendaList(null, userId, "2032-05").get("2032-05-01");
        assertEquals("Li Lei", ((Agenda) day.get(0)).getUser().getName());
        reference.destroy();
    }

    @Test
    public void landConfigFollowsTheProfile() {
        assertEquals(LandConfig.INLAND_FLAG_DOMESTIC, landConfig.getInlandFlag());
        AnnotationConfigApplicationContext prd = new AnnotationConfigApplicationContext();
        // The profile is set before refresh so the profile conditions on the two registered
        // implementations are judged against "prd"; getBean by type then needs exactly one match.
        prd.getEnvironment().setActiveProfiles("prd");
        prd.register(LandConfigProdImpl.class, LandConfigPrdImpl.class);
        prd.refresh();
        assertEquals(LandConfig.INLAND_FLAG_FOREIGN, prd.getBean(LandConfig.class).getInlandFlag());
        prd.close();
    }

    @Test
    public void fileRecordsGoThroughTheGenericServiceCalls() {
        ImFileEntity first = imFileService.sava(new ImFileEntity());
        ImFileEntity second = imFileService.save(new ImFileEntity());
        // A record created by sava is expected back with delFlag false although the test never set
        // it.
        assertFalse(first.getDelFlag());
        // findAll by the two ids must return both, whichever of sava or save created them.
        assertEquals(2, ((List) imFileService.findAll(Arrays.asList(first.getId(), second.getId()))).size());
        imFileService.delete(first.getId());
        // After delete(id), findOne of that id must give null while the other record is still
        // found.
        assertNull(imFileService.findOne(first.getId()));
        assertEquals(second.getId(), imFileService.findOne(second.getId()).getId());
    }
}
