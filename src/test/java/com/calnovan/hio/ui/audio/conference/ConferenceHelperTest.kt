package com.calnovan.hio.ui.audio.conference

import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.ChatType
import com.calnovan.hio.ui.audio.OpenVideoConferencingDialog
import com.calnovan.hio.ui.chat.ChatActivity
import com.calnovan.hio.ui.chat.ChatUsers
import com.calnovan.hio.ui.chat.ChatUsers.Companion.await
import com.valrezo.ui.MeetingCallActivity
import com.valrezo.ui.MeetingTestState
import com.valrezo.ui.utils.UserInfomation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A meeting started from a chat: the chat's meeting dialog, the call screen that invites the chat's partner. */
@RunWith(RobolectricTestRunner::class)
class ConferenceHelperTest {
    private val users = ChatUsers()

    @After
    fun shutDown() {
        users.shutDown()
        MeetingTestState.shutDown()
    }

    @Test
    fun videoMeetingPickedInAChatCallsTheChatPartner() {
        val app = RuntimeEnvironment.getApplication()
        val bob = users.peer()
        val me = users.appUser()
        MeetingTestState.reset()
        ConferenceHelper.initConference(app)
        val chat = Robolectric.buildActivity(ChatActivity::class.java,
                ChatActivity.createIntent(app, bob.imId, ChatType.SINGLE.value)).setup().get()

        // the step after the tenant's video flow was found: the meeting dialog, where video is picked
        chat.showMeetingDialog("tenant-1")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = chat.supportFragmentManager.findFragmentByTag("show_meeting_dialog") as OpenVideoConferencingDialog
        dialog.view!!.findViewById<View>(R.id.mDialogVideoConferencingView).performClick()

        await("the call screen starts") { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MeetingCallActivity::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("confType", 0))
        assertEquals(1, intent.getIntExtra("roleType", 0))
        assertEquals(bob.imId, intent.getStringExtra("sessionId"))
        assertEquals(1, intent.getIntExtra("sessiontType", 0))
        assertEquals("tenant-1", intent.getStringExtra("billingCode"))
        @Suppress("UNCHECKED_CAST")
        val invited = intent.getSerializableExtra("invitList") as List<UserInfomation>
        assertEquals(listOf(bob.imId), invited.map { it.userId })
    }
}
