package com.valrezo.ui.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.valrezo.ui.MeetingTestState.user;

import org.robolectric.RuntimeEnvironment;

import com.telnevio.ShadowTelnevioJNI;
import com.valrezo.ui.bean.ConferenceData;
import com.valrezo.ui.utils.UserInfomation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = ShadowTelnevioJNI.class)
public class ConferenceDbManagerTest {
    private ConferenceDbManager manager;

    @Before
    public void setUp() {
        manager = new ConferenceDbManager(RuntimeEnvironment.getApplication());
    }

    private static ConferenceData conference(String sessionId, String confId) {
        ConferenceData data = new ConferenceData();
        data.setSessionId(sessionId);
        data.setConfId(confId);
        data.setCreater(user("u1", "张三"));
        ArrayList<UserInfomation> invited = new ArrayList<>();
        invited.add(user("u2", "李四"));
        invited.add(user("u3", "王五"));
        data.setInvitList(invited);
        data.setConfType("2");
        return data;
    }

    @Test
    public void storedConferenceIsReadBackWithCreatorAndInvitees() {
        manager.add(conference("session-1", "1001"));

        assertTrue(manager.IsDataExist("session-1"));
        ConferenceData read = manager.queryConfData("session-1", "1001");
        assertNotNull(read);
        assertEquals("session-1", read.getSessionId());
        assertEquals("1001", read.getConfId());
        assertEquals("2", read.getConfType());
        assertEquals("张三", read.getCreater().getUserName());
        assertEquals(2, read.getInvitList().size());
        assertEquals("u3", read.getInvitList().get(1).getUserId());
    }

    @Test
    public void deleteByConfIdKeepsTheSessionsOtherConferences() {
        manager.add(conference("session-1", "1001"));
        manager.add(conference("session-1", "1002"));

        manager.deleteByConfId("session-1", "1001");

        assertNull(manager.queryConfData("session-1", "1001"));
        assertNotNull(manager.queryConfData("session-1", "1002"));
        manager.delete("session-1");
        assertFalse(manager.IsDataExist("session-1"));
    }
}
