package com.valrezo.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static com.valrezo.ui.MeetingTestState.user;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calnovan.valrezo.R;

import com.valrezo.ui.MeetingActivity;
import com.valrezo.ui.MeetingCallActivity;
import com.valrezo.ui.MeetingTestState;
import com.valrezo.ui.bean.ConferenceData;
import com.valrezo.ui.db.ConferenceDbManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConferenceManagerTest {
    private Application app;
    private ConferenceManager manager;

    @Before
    public void setUp() throws Exception {
        MeetingTestState.reset();
        app = RuntimeEnvironment.getApplication();
        manager = ConferenceManager.getInstance();
        manager.initData(app);
    }

    private void storeMeeting(String sessionId, String confId) {
        ConferenceData data = new ConferenceData();
        data.setSessionId(sessionId);
        data.setConfId(confId);
        data.setConfType("2");
        data.setCreater(user("u1", "张三"));
        data.setInvitList(new ArrayList<>(Arrays.asList(user("u2", "李四"))));
        ConferenceDbManager.getInstance(app).add(data);
    }

    @Test
    public void aSecondMeetingIsNotStartedWhileOneIsOpen() {
        MeetingActivity.mConferenOpen = true;

        manager.userInviteConference(app, "group-1", 2, 2, "", user("u1", "张三"), new ArrayList<UserInfomation>());
        manager.userJoinConference(app, 5L, 2, "李四", "u2", user("u1", "张三"), new ArrayList<UserInfomation>());

        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void rejoiningOpensTheStoredMeetingOfTheGroup() {
        storeMeeting("group-1", "1001");

        manager.joinConference(app, "group-1", 1, user("u1", "张三"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(1001L, call.getLongExtra("confID", 0));
        assertEquals(2, call.getIntExtra("confType", 0));
        assertEquals(2, call.getIntExtra("roleType", 0));
        assertEquals(1, call.getIntExtra("join", 0));
        MeetingCallActivity screen = Robolectric.buildActivity(MeetingCallActivity.class, call).setup().get();
        assertEquals(screen.getString(R.string.meeting_call_connectting),
                ((TextView) screen.findViewById(R.id.state)).getText().toString());
    }

    @Test
    public void rejoiningWithoutAStoredMeetingFreesTheManager() {
        MeetingActivity.mConferenOpen = true;

        manager.joinConference(app, "group-9", 1, user("u1", "张三"));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(MeetingActivity.mConferenOpen);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void endCommandDropsTheStoredMeetingAndTellsTheChat() {
        storeMeeting("group-1", "1001");
        List<String> calls = new ArrayList<>();
        manager.setConferenceSessionListener((ConferenceManager.IConferenceSessionListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{ConferenceManager.IConferenceSessionListener.class},
                (proxy, method, args) -> calls.add(method.getName() + Arrays.toString(args)) ? null : null));

        manager.getConfListener().onCmdMessageReceived(
                "{\"msgId\":\"1115\",\"confId\":\"1001\",\"sessionId\":\"group-1\",\"sessionType\":\"2\"}");

        assertFalse(manager.isExistConference("group-1"));
        assertEquals(Arrays.asList("conferenceSessionCallBack[2, group-1, 2, u1, 1]", "conferenceSessionCallBack[4, group-1, 2, u1, 1]"), calls);
    }
}
