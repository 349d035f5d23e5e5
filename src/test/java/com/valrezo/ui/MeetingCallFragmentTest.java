package com.valrezo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.valrezo.ui.MeetingTestState.user;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.calnovan.valrezo.R;
import com.valrezo.ui.event.EndConfEvent;
import com.valrezo.ui.event.JoinMeetingEvent;
import com.valrezo.ui.utils.ConferenceManager;
import com.valrezo.ui.utils.UserInfomation;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeetingCallFragmentTest {
    private Application app;
    private ActivityController<MeetingCallActivity> controller;
    private MeetingCallActivity call;

    @Before
    public void setUp() throws Exception {
        MeetingTestState.reset();
        app = RuntimeEnvironment.getApplication();
        ConferenceManager.getInstance().initData(app);
    }

    private static ArrayList<UserInfomation> members() {
        return new ArrayList<>(Arrays.asList(user("u2", "李四"), user("u3", "王五")));
    }

    /** Opens the call screen that the meeting manager started; answers the step that reached the IM SDK. */
    private String openStartedCall() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(MeetingCallActivity.class, intent);
        String reached = MeetingTestState.untilImSdk(controller::setup);
        call = controller.get();
        return reached;
    }

    private String openIncomingVideoCall() {
        ConferenceManager.getInstance().userJoinConference(app, 77L, 1, "李四", "u2", user("u1", "张三"), members());
        return openStartedCall();
    }

    private int visibility(int id) {
        return call.findViewById(id).getVisibility();
    }

    private String state() {
        return ((TextView) call.findViewById(R.id.state)).getText().toString();
    }

    @Test
    public void callerScreenShowsThePickedMembersAndCreatesTheMeeting() {
        ConferenceManager.getInstance().userInviteConference(app, "group-1", 2, 1, "bill-7", user("u1", "张三"), members());

        assertEquals("createConf", openStartedCall());
        assertEquals(call.getString(R.string.meeting_call_calling), state());
        assertEquals(2, ((GridView) call.findViewById(R.id.member_grid)).getAdapter().getCount());
        assertTrue(MeetingCallActivity.mIsVideoFlag);
    }

    @Test
    public void acceptingAnIncomingCallStopsRingingAndAnswers() {
        assertNull(openIncomingVideoCall());
        assertEquals(call.getString(R.string.meeting_call_invitting), state());
        assertEquals(View.VISIBLE, visibility(R.id.beinvite_layout));
        assertEquals(View.VISIBLE, visibility(R.id.accept_sound));

        assertEquals("acceptInvit", MeetingTestState.untilImSdk(() -> call.findViewById(R.id.answer_btn).performClick()));
        assertEquals(View.GONE, visibility(R.id.beinvite_layout));
    }

    @Test
    public void refusingAnIncomingCallSendsTheRefusal() {
        openIncomingVideoCall();

        assertEquals("refuseInvit", MeetingTestState.untilImSdk(() -> call.findViewById(R.id.hang_up_btn).performClick()));
        assertTrue(MeetingCallActivity.mHungUpFlag);
    }

    @Test
    public void joinedMeetingOpensTheRoomWithTheCallsData() {
        openIncomingVideoCall();

        EventBus.getDefault().post(new JoinMeetingEvent("joined"));

        Intent room = shadowOf(app).getNextStartedActivity();
        assertEquals(MeetingActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(77L, room.getLongExtra("confeID", 0));
        assertEquals("u2", room.getStringExtra("userID"));
        assertEquals(2, ((ArrayList<?>) room.getSerializableExtra("invitList")).size());
        assertTrue(call.isFinishing());
    }

    @Test
    public void failedJoinClosesTheCallAndFreesTheManager() {
        openIncomingVideoCall();

        EventBus.getDefault().post(new JoinMeetingEvent("authFailed"));

        assertEquals(call.getString(R.string.meeting_call_authFailed), ShadowToast.getTextOfLatestToast());
        assertFalse(MeetingActivity.mConferenOpen);
        assertTrue(call.isFinishing());
    }

    @Test
    public void onlyTheEndOfThisMeetingClosesTheCall() {
        openIncomingVideoCall();

        EventBus.getDefault().post(new EndConfEvent(78L));
        assertFalse(call.isFinishing());

        EventBus.getDefault().post(new EndConfEvent(77L));
        assertTrue(call.isFinishing());
        assertFalse(MeetingActivity.mConferenOpen);
    }

    @Test
    public void unansweredCallClosesAfterAMinute() {
        openIncomingVideoCall();

        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);

        assertTrue(call.isFinishing());
        assertFalse(MeetingActivity.mConferenOpen);
    }
}
