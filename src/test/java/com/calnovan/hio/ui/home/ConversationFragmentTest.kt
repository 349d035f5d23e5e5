package com.calnovan.hio.ui.home

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.ui.chat.ChatActivity
import com.calnovan.hio.ui.chat.ChatUsers
import com.calnovan.hio.ui.chat.ChatUsers.Companion.await
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The OA home's messages tab: a text from another user lists their conversation, unread, and opens their chat. */
@RunWith(RobolectricTestRunner::class)
class ConversationFragmentTest {
    private val users = ChatUsers()

    @After
    fun shutDown() = users.shutDown()

    @Test
    fun receivedTextListsItsConversationUnreadAndOpensTheChat() {
        val bob = users.peer()
        val alice = users.appUser()
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().get()
        home.findViewById<View>(R.id.mTabConversation).performClick()
        val list = home.findViewById<RecyclerView>(R.id.mConversationRecyclerView)

        bob.chat.sendMessage(EMMessage.createTxtSendMessage("see you at ten", alice.imId))

        var row: View? = null
        await("the conversation with bob is listed") {
            // lays the list out now; its frames wait on the paused clock
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 720, 1280)
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull {
                it.findViewById<TextView>(R.id.mConversationContentView)?.text?.toString() == "see you at ten"
            }
            row != null
        }
        assertEquals("1", row!!.findViewById<TextView>(R.id.mConversationUnreadView).text.toString())

        row!!.findViewById<View>(R.id.mConversationContentLayout).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, opened.component!!.className)
        assertEquals(bob.imId, opened.getStringExtra("conversation_id"))
    }
}
