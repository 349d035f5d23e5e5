package com.valrezo.ui;

import static com.valrezo.ui.MeetingTestState.await;
import static com.valrezo.ui.MeetingTestState.logIn;
import static com.valrezo.ui.MeetingTestState.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calnovan.hio.ui.audio.conference.ConferenceHelper;
import com.calnovan.valrezo.R;
import com.valrezo.ui.MeetingTestState.Device;
import com.valrezo.ui.db.ConferenceDbManager;
import com.valrezo.ui.engine.MeetingEngine;
import com.valrezo.ui.utils.ConferenceManager;
import com.valrezo.ui.utils.UserInfomation;
import com.valrezo.ui.view.ItemContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeetingActivityTest {
    private Application app;
    private MeetingActivity room;
    private Device alice;

    @Before
    public void setUp() throws Exception {
        MeetingTestState.reset();
        app = RuntimeEnvironment.getApplication();
        ConferenceHelper.INSTANCE.initConference(app);
    }

    @After
    public void tearDown() throws Exception {
        MeetingTestState.shutDown();
    }

    /** Alice calls Bob from group-1; once her call has joined the engine's meeting, the room opens with the call's intent. */
    private void openRoom() throws Exception {
        Device bob = logIn();
        alice = logIn();
        ArrayList<UserInfomation> picked = new ArrayList<>(Arrays.asList(user(bob.userId, "B")));
        ConferenceManager.getInstance().userInviteConference(app, "group-1", 2, 1, "", user(alice.userId, "A"), picked);
        MeetingCallActivity call = Robolectric.buildActivity(MeetingCallActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        await(call::isFinishing);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MeetingActivity.class.getName(), intent.getComponent().getClassName());
        room = Robolectric.buildActivity(MeetingActivity.class, intent).setup().get();
    }

    /** A user's pause between taps (the room ignores taps less than a second apart by the wall clock). */
    private static void pause() throws Exception {
        MeetingTestState.forgetLastTap();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void meetingRoomShowsWhoJoinedAndItsControlsWork() throws Exception {
        openRoom();
        assertTrue(MeetingActivity.mIsWallShown);
        // Alice is in the meeting, Bob and she were invited
        TextView count = room.findViewById(R.id.count_text);
        await(() -> count.getText().toString().equals(room.getString(R.string.meeting_set_count, 1, 2)));
        ItemContainer wall = room.findViewById(R.id.ItemContainer);
        await(() -> wall.getChildCount() == 1);
        assertNotNull(MeetingEngine.getInstance().getMyself());

        room.findViewById(R.id.micLayout).performClick();
        assertTrue(((CheckBox) room.findViewById(R.id.mic_check)).isChecked());
        boolean front = ((CheckBox) room.findViewById(R.id.camera_check)).isChecked();
        room.findViewById(R.id.cameraLayout).performClick();
        assertEquals(front ? 1 : 0, room.mCameraId);
        boolean speaker = MeetingActivity.mSpeakerFlag;
        room.findViewById(R.id.hfLayout).performClick();
        assertEquals(!speaker, MeetingActivity.mSpeakerFlag);
        assertEquals(!speaker, ((AudioManager) room.getSystemService(Context.AUDIO_SERVICE)).isSpeakerphoneOn());

        // a tile opens that member full screen; settings open over the wall
        pause();
        wall.getChildAt(0).performClick();
        pause();
        assertNotNull(room.getSupportFragmentManager().findFragmentByTag("MeetingFullScreenFragment"));
        room.getSupportFragmentManager().popBackStackImmediate();
        pause();
        room.findViewById(R.id.menu_btn).performClick();
        pause();
        assertNotNull(room.getSupportFragmentManager().findFragmentByTag("MeetingSetFragment"));
    }

    @Test
    public void groupMeetingIsKeptWhileItRunsAndDroppedWhenTheHostEndsIt() throws Exception {
        openRoom();
        assertTrue(ConferenceDbManager.getInstance(app).IsDataExist("group-1"));

        // the host (who presents too) is asked before the meeting ends for everyone
        room.findViewById(R.id.HangUp).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !ConferenceDbManager.getInstance(app).IsDataExist("group-1"));
        assertFalse(MeetingActivity.mConferenOpen);
        assertTrue(room.isFinishing());
    }

    @Test
    public void documentSharedInTheRoomShowsInItsDocumentViewAndItsPagesTurn() throws Exception {
        openRoom();
        File pdf = new File(app.getCacheDir(), "agenda.pdf");
        StringBuilder text = new StringBuilder("%PDF-1.4\n1 0 obj << /Type /Pages /Count 3 >> endobj\n");
        for (int page = 2; page <= 4; page++) text.append(page).append(" 0 obj << /Type /Page /Parent 1 0 R >> endobj\n");
        Files.write(pdf.toPath(), text.append("%%EOF\n").toString().getBytes(StandardCharsets.ISO_8859_1));

        // 共享文档 -> 本地文件 -> the PDF picked
        pause();
        room.findViewById(R.id.menu_btn).performClick();
        pause();
        room.findViewById(R.id.doc_layout).performClick();
        room.findViewById(R.id.local_layout).performClick();
        shadowOf(room).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));

        // once all its pages are in, the room opens its document view
        await(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(MeetingShareDocActivity.class.getName());
        });
        MeetingShareDocActivity view = Robolectric.buildActivity(MeetingShareDocActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView page = view.findViewById(R.id.page_num);
        assertEquals("(1/3)", page.getText().toString());
        assertEquals(3, ((RecyclerView) view.findViewById(R.id.horizontalListview)).getAdapter().getItemCount());
        assertEquals("agenda.pdf", ((TextView) view.findViewById(R.id.doc_name)).getText().toString());

        // the presenter turns the page, and the room hears the document's new page
        ((ViewPager) view.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertEquals("(2/3)", page.getText().toString());
        await(() -> MeetingActivity.mDocIndex == 2);
    }
}
