package com.valrezo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.valrezo.ui.utils.ConferenceManager;
import com.valrezo.ui.utils.UserInfomation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeetingActivityTest {
    private ActivityController<MeetingActivity> controller;

    @Before
    public void setUp() throws Exception {
        MeetingTestState.reset();
        Application app = RuntimeEnvironment.getApplication();
        ConferenceManager.getInstance().userInviteConference(app, "group-1", 2, 2, "", MeetingTestState.user("u1", "张三"),
                new ArrayList<UserInfomation>());
        Intent intent = new Intent(app, MeetingActivity.class)
                .putExtra("confeID", 77L).putExtra("sessionId", "group-1").putExtra("sessiontType", 2);
        controller = Robolectric.buildActivity(MeetingActivity.class, intent);
    }

    @Test
    public void meetingRoomOpensTheWallAndAsksForTheInvitees() {
        assertEquals("getConferenceData", MeetingTestState.untilImSdk(controller::setup));
        assertTrue(MeetingActivity.mIsConfStart);
        assertTrue(MeetingActivity.mIsWallShown);
        assertEquals(77L, controller.get().mConfID);
    }
}
