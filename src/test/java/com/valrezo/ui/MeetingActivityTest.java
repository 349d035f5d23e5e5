package com.valrezo.ui;

import static com.valrezo.ui.MeetingTestState.await;
import static com.valrezo.ui.MeetingTestState.logIn;
import static com.valrezo.ui.MeetingTestState.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calnovan.valrezo.R;
import com.fenmelix.sdk.core.cb.BaseEMCallBack;
import com.fenmelix.sdk.core.meeting.modal.UserInfo;
import com.valrezo.ui.MeetingTestState.Device;
import com.valrezo.ui.utils.ConferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeetingActivityTest {
    @After
    public void tearDown() throws Exception {
        MeetingTestState.shutDown();
    }

    @Test
    public void meetingRoomShowsTheInviteeCountAndItsControlsWork() throws Exception {
        MeetingTestState.reset();
        // Alice created a meeting, invited Bob and opens the room as the app does once she has joined
        Device alice = logIn();
        UserInfo creator = new UserInfo(alice.userId, "A", "");
        long confId = alice.meetings.createConference(creator, 1, "m", "123456", "group-1", 2).getConfId();
        boolean[] invited = new boolean[1];
        alice.meetings.asyncInviteUserJoinConf(confId, 2, creator,
                new ArrayList<>(Collections.singletonList(new UserInfo("bob", "B", ""))), new BaseEMCallBack() {
                    @Override
                    public void onSuccess() {
                        invited[0] = true;
                    }
                });
        await(() -> invited[0]);
        Application app = RuntimeEnvironment.getApplication();
        ConferenceManager.getInstance().userInviteConference(app, "group-1", 2, 1, "", user(alice.userId, "A"), new ArrayList<>());
        Intent intent = new Intent(app, MeetingActivity.class).putExtra("confeID", confId).putExtra("userID", alice.userId)
                .putExtra("sessionId", "group-1").putExtra("sessiontType", 2);
        MeetingActivity room = Robolectric.buildActivity(MeetingActivity.class, intent).setup().get();
        assertTrue(MeetingActivity.mIsConfStart);
        assertTrue(MeetingActivity.mIsWallShown);
        // the creator and Bob were invited, nobody is in the room yet
        TextView count = room.findViewById(R.id.count_text);
        await(() -> count.getText().toString().equals(room.getString(R.string.meeting_set_count, 0, 2)));

        room.findViewById(R.id.micLayout).performClick();
        assertTrue(((CheckBox) room.findViewById(R.id.mic_check)).isChecked());
        boolean front = ((CheckBox) room.findViewById(R.id.camera_check)).isChecked();
        room.findViewById(R.id.cameraLayout).performClick();
        assertEquals(front ? 1 : 0, room.mCameraId);
        boolean speaker = MeetingActivity.mSpeakerFlag;
        room.findViewById(R.id.hfLayout).performClick();
        assertEquals(!speaker, MeetingActivity.mSpeakerFlag);
        assertEquals(!speaker, ((AudioManager) room.getSystemService(Context.AUDIO_SERVICE)).isSpeakerphoneOn());
    }
}
