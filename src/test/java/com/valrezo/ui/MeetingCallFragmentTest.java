package com.valrezo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.valrezo.ui.MeetingTestState.await;
import static com.valrezo.ui.MeetingTestState.logIn;
import static com.valrezo.ui.MeetingTestState.user;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.calnovan.valrezo.R;
import com.fenmelix.sdk.core.cb.BaseEMCallBack;
import com.fenmelix.sdk.core.meeting.modal.UserInfo;
import com.valrezo.ui.MeetingTestState.Device;
import com.valrezo.ui.event.EndConfEvent;
import com.valrezo.ui.event.JoinMeetingEvent;
import com.valrezo.ui.utils.ConferenceManager;
import com.valrezo.ui.utils.UserInfomation;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeetingCallFragmentTest {
    @Rule
    public final MeetingTestState.FreshMeetings freshMeetings = new MeetingTestState.FreshMeetings();
    private final Application app = RuntimeEnvironment.getApplication();
    private MeetingCallActivity call;
    private Device alice;
    private Device bob;

    private static ArrayList<UserInfomation> members() {
        return new ArrayList<>(Arrays.asList(user("u2", "李四"), user("u3", "王五")));
    }

    /** Opens the call screen that the meeting manager started. */
    private void openStartedCall() {
        call = Robolectric.buildActivity(MeetingCallActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private void openIncomingVideoCall(long confId, String selfId, UserInfomation creator) {
        ConferenceManager.getInstance().userJoinConference(app, confId, 1, "李四", selfId, creator, members());
        openStartedCall();
    }

    private void openIncomingVideoCall() {
        openIncomingVideoCall(77L, "u2", user("u1", "张三"));
    }

    /** Alice created a meeting and invited Bob over IM; Bob (the SDK's stored account is the last one logged in) is called. */
    private long incomingCallFromAlice() throws Exception {
        String[] account = MeetingTestState.register();
        alice = logIn();
        UserInfo creator = new UserInfo(alice.userId, "A", "");
        long confId = alice.meetings.createConference(creator, 1, "m", "123456", "group-1", 2).getConfId();
        invite(confId, creator, account[0]);
        bob = logIn(account);
        openIncomingVideoCall(confId, bob.userId, user(alice.userId, "A"));
        return confId;
    }

    private void invite(long confId, UserInfo creator, String userId) throws Exception {
        boolean[] invited = new boolean[1];
        alice.meetings.asyncInviteUserJoinConf(confId, 2, creator,
                new ArrayList<>(Collections.singletonList(new UserInfo(userId, "B", ""))), new BaseEMCallBack() {
                    @Override
                    public void onSuccess() {
                        invited[0] = true;
                    }
                });
        await(() -> invited[0]);
    }

    private int visibility(int id) {
        return call.findViewById(id).getVisibility();
    }

    private String state() {
        return ((TextView) call.findViewById(R.id.state)).getText().toString();
    }

    @Test
    public void callerScreenCreatesTheMeetingAndInvitesThePickedMembers() throws Exception {
        bob = logIn();
        alice = logIn();
        ArrayList<UserInfomation> picked = new ArrayList<>(Arrays.asList(user(bob.userId, "B"), user("u3", "王五")));
        ConferenceManager.getInstance().userInviteConference(app, "group-1", 2, 1, "bill-7", user(alice.userId, "A"), picked);

        openStartedCall();
        assertEquals(call.getString(R.string.meeting_call_calling), state());
        assertEquals(2, ((GridView) call.findViewById(R.id.member_grid)).getAdapter().getCount());
        assertTrue(MeetingCallActivity.mIsVideoFlag);

        await(() -> !bob.heard.isEmpty());
        assertTrue(call.mConfID > 0);
        assertEquals(Collections.singletonList("onConfInvite " + call.mConfID + " " + alice.userId), bob.heard);
    }

    @Test
    public void acceptingAnIncomingCallStopsRingingAndTellsTheCaller() throws Exception {
        long confId = incomingCallFromAlice();
        assertEquals(call.getString(R.string.meeting_call_invitting), state());
        assertEquals(View.VISIBLE, visibility(R.id.beinvite_layout));
        assertEquals(View.VISIBLE, visibility(R.id.accept_sound));

        call.findViewById(R.id.answer_btn).performClick();
        assertEquals(View.GONE, visibility(R.id.beinvite_layout));
        await(() -> !alice.heard.isEmpty());
        assertEquals(Collections.singletonList("onConfAccepted " + confId + " " + bob.userId), alice.heard);
        // the join that follows opens the meeting room
        await(call::isFinishing);
        Intent room = shadowOf(app).getNextStartedActivity();
        assertEquals(MeetingActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(confId, room.getLongExtra("confeID", 0));
    }

    @Test
    public void refusingAnIncomingCallTellsTheCaller() throws Exception {
        long confId = incomingCallFromAlice();

        call.findViewById(R.id.hang_up_btn).performClick();
        assertTrue(MeetingCallActivity.mHungUpFlag);
        await(() -> !alice.heard.isEmpty());
        assertEquals(Collections.singletonList("onConfRefused " + confId + " " + bob.userId), alice.heard);
    }

    @Test
    public void callerHangingUpEndsTheMeetingForTheInvited() throws Exception {
        bob = logIn();
        alice = logIn();
        ArrayList<UserInfomation> picked = new ArrayList<>(Collections.singletonList(user(bob.userId, "B")));
        ConferenceManager.getInstance().userInviteConference(app, "group-1", 2, 1, "bill-7", user(alice.userId, "A"), picked);
        openStartedCall();
        await(() -> !bob.heard.isEmpty());

        call.findViewById(R.id.invite_hang_up_btn).performClick();
        assertTrue(call.isFinishing());
        assertFalse(MeetingActivity.mConferenOpen);
        String hangUp = "onConfHangup " + call.mConfID + " " + alice.userId;
        await(() -> bob.heard.contains(hangUp));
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
