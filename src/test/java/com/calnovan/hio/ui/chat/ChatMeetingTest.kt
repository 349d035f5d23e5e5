package com.calnovan.hio.ui.chat

import android.view.View
import android.widget.GridView
import com.calnovan.hio.R
import com.calnovan.hio.data.chat.ChatVideoFlowItem
import com.calnovan.hio.ui.chat.ChatUsers.Companion.await
import com.calnovan.hio.ui.chat.ChatUsers.Companion.dialog
import com.calnovan.hio.ui.chat.ChatUsers.Companion.openChat
import com.valrezo.ui.MeetingActivity
import com.valrezo.ui.MeetingCallActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A meeting started from a 1:1 chat hands over to the meeting part's MeetingCallActivity. */
@RunWith(RobolectricTestRunner::class)
class ChatMeetingTest {
    private val users = ChatUsers()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun shutDown() {
        users.shutDown()
        // the call screen is not run here, so the meeting it would end is closed for the tests after this one
        MeetingActivity.mConferenOpen = false
    }

    @Test
    fun videoMeetingChosenInTheChatOpensTheCallWithTheOtherUser() {
        val bob = users.peer()
        val alice = users.appUser()
        val chat = openChat(bob.imId)

        // the company whose video flow the meeting uses, as picked from the chat's list of them
        ChatVideoCompanySelectListener(chat).onItemSelected(ChatVideoFlowItem("t1", "Acme", "1"))
        dialog(chat, "show_meeting_dialog").findViewById<View>(R.id.mDialogVideoConferencingView).performClick()

        var call: android.content.Intent? = null
        await("the call screen is started") {
            call = call ?: generateSequence { shadowOf(app).nextStartedActivity }
                    .firstOrNull { it.component?.className == MeetingCallActivity::class.java.name }
            call != null
        }
        assertEquals(bob.imId, call!!.getStringExtra("sessionId"))
        assertEquals(1, call!!.getIntExtra("roleType", 0))
        assertEquals(alice.imId, call!!.getStringExtra("userID"))
    }

    @Test
    fun meetingsNeedVideoFlowBought() {
        val bob = users.peer()
        val alice = users.appUser()
        // nothing bought: the flow counts as exceeded, so the grid drops its meeting entry, and no company has flow
        val unpaid = openChat(bob.imId)
        await("the meeting entry is dropped") { unpaid.findViewById<GridView>(R.id.mAppGridView).adapter.count == 4 }
        unpaid.findViewById<View>(R.id.mchatMeetingFloat).performClick()
        await("the chat tells there is no flow") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.work_tenant_video_flow_status) }

        users.platform("platform/imSysBuyProduct/buy", "imid" to alice.imId, "tendId" to "t1", "tendName" to "Acme")
        val paid = openChat(bob.imId)
        paid.findViewById<GridView>(R.id.mAppGridView).performItemClick(null, 4, 0)
        await("the meeting dialog opens for the company") { paid.supportFragmentManager.findFragmentByTag("show_meeting_dialog") != null }
        assertEquals(5, paid.findViewById<GridView>(R.id.mAppGridView).adapter.count)
    }
}
