package com.valrezo.ui;

import static com.valrezo.ui.MeetingTestState.await;
import static com.valrezo.ui.MeetingTestState.logIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.calnovan.valrezo.R;
import com.fenmelix.sdk.core.cb.BaseEMCallBack;
import com.fenmelix.sdk.core.meeting.modal.UserInfo;
import com.valrezo.ui.MeetingTestState.Device;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/** An invitation over IM reaching the app's user: the app's own conference listener rings the call screen. */
@RunWith(RobolectricTestRunner.class)
public class MeetingInviteTest {
    @Rule
    public final MeetingTestState.FreshMeetings freshMeetings = new MeetingTestState.FreshMeetings();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void inviteWaitingAtLogInRingsTheCallScreen() throws Exception {
        String[] bob = MeetingTestState.register();
        Device alice = logIn();
        long confId = meetingInviting(alice, bob[0]);

        // Bob logs in to the app: the invites that come with the log in are gathered for a moment, then the last
        // meeting still held rings
        MeetingCallActivity call = callRingingAtLogIn(bob);
        assertEquals(confId, call.mConfID);
        assertEquals(call.getString(R.string.meeting_call_invitting), ((TextView) call.findViewById(R.id.state)).getText().toString());
        assertEquals("A", ((TextView) call.findViewById(R.id.invite_name)).getText().toString());
        assertEquals(View.VISIBLE, call.findViewById(R.id.beinvite_layout).getVisibility());
    }

    @Test
    public void ofTwoInvitesWaitingAtLogInTheLastMeetingRings() throws Exception {
        String[] bob = MeetingTestState.register();
        Device alice = logIn();
        meetingInviting(alice, bob[0]);
        long last = meetingInviting(alice, bob[0]);

        assertEquals(last, callRingingAtLogIn(bob).mConfID);
    }

    /** Alice, as "A", holds a new meeting of group-1 and invites the user to it: the meeting's id. */
    private static long meetingInviting(Device alice, String userId) throws Exception {
        UserInfo creator = new UserInfo(alice.userId, "A", "");
        long confId = alice.meetings.createConference(creator, 1, "m", "123456", "group-1", 2).getConfId();
        boolean[] invited = new boolean[1];
        alice.meetings.asyncInviteUserJoinConf(confId, 2, creator,
                new ArrayList<>(Collections.singletonList(new UserInfo(userId, "B", ""))), new BaseEMCallBack() {
                    @Override
                    public void onSuccess() {
                        invited[0] = true;
                    }
                });
        await(() -> invited[0]);
        return confId;
    }

    /** The user logs in to the app: the call screen that rings. */
    private MeetingCallActivity callRingingAtLogIn(String[] user) throws Exception {
        MeetingTestState.appLogIn(user);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MeetingCallActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }
}
