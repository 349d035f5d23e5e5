package com.calnovan.hio.ui.home

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.data.local.RLMConversationHelper
import com.calnovan.hio.data.local.RLMUserHelper
import com.calnovan.hio.data.local.RealmHelper
import com.calnovan.hio.ui.chat.ChatActivity
import com.calnovan.hio.ui.chat.ChatUsers
import com.calnovan.hio.ui.chat.ChatUsers.Companion.await
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The OA home's messages tab: a text from another user lists their conversation, unread, until its chat is left; the row's pin, mark read, delete. */
@RunWith(RobolectricTestRunner::class)
class ConversationFragmentTest {
    private val users = ChatUsers()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun shutDown() = users.shutDown()

    /** The home on its messages tab, and bob's text received by the app's user. */
    private fun homeWithTextFromBob(text: String, bob: ChatUsers.Peer = users.peer()): Pair<ActivityController<MainActivity>, ChatUsers.Peer> {
        val alice = users.appUser()
        val home = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup()
        home.get().findViewById<View>(R.id.mTabConversation).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        bob.chat.sendMessage(EMMessage.createTxtSendMessage(text, alice.imId))
        return home to bob
    }

    /** The row showing the text, once the list has been laid out (its frames wait on the paused clock). */
    private fun row(home: MainActivity, text: String): View? {
        val list = home.findViewById<RecyclerView>(R.id.mConversationRecyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull {
            it.findViewById<TextView>(R.id.mConversationContentView)?.text?.toString() == text
        }
    }

    private fun unreadInStore(): Int = RealmHelper.getInstance().realm.use { RLMConversationHelper.getInstance().getConversationCountAll(it) }

    @Test
    fun receivedTextListsItsConversationUnreadAndOpensTheChat() {
        val bobAccount = users.register()
        val (homeScreen, bob) = homeWithTextFromBob("see you at ten", users.peer(bobAccount))
        val home = homeScreen.get()
        await("the conversation with bob is listed") { row(home, "see you at ten") != null }
        val row = row(home, "see you at ten")!!
        assertEquals("1", row.findViewById<TextView>(R.id.mConversationUnreadView).text.toString())
        // the sender as the app knows them, and the time of day the text came
        assertEquals(RLMUserHelper.getInstance().getUserByIM(bob.imId).name, row.findViewById<TextView>(R.id.mConversationNameView).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.mConversationTimeView).text.matches(Regex("\\d\\d:\\d\\d")))

        row.findViewById<View>(R.id.mConversationContentLayout).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, opened.component!!.className)
        assertEquals(bob.imId, opened.getStringExtra("conversation_id"))

        // the chat reads the text and looks its sender up; back on the list the row has no count, and bob's name
        homeScreen.pause()
        val chat = Robolectric.buildActivity(ChatActivity::class.java, opened).setup()
        await("the chat knows bob") { RLMUserHelper.getInstance().getUserByIM(bob.imId).name == bobAccount.mobile }
        chat.pause().stop().destroy()
        homeScreen.resume()
        await("the row has no count") { row(home, "see you at ten")?.findViewById<View>(R.id.mConversationUnreadView)?.visibility == View.GONE }
        assertEquals(bobAccount.mobile, row(home, "see you at ten")!!.findViewById<TextView>(R.id.mConversationNameView).text.toString())
    }

    @Test
    fun rowMenuMarksReadPinsAndDeletes() {
        val home = homeWithTextFromBob("lunch?").first.get()
        await("the conversation with bob is listed") { row(home, "lunch?") != null }
        assertEquals(1, unreadInStore())

        row(home, "lunch?")!!.findViewById<View>(R.id.mConversationReadView).performClick()
        await("the row's count is cleared") { row(home, "lunch?")?.findViewById<View>(R.id.mConversationUnreadView)?.visibility == View.GONE }
        assertEquals(0, unreadInStore())

        row(home, "lunch?")!!.findViewById<View>(R.id.mConversationTopView).performClick()
        await("the row is pinned") {
            row(home, "lunch?")?.findViewById<TextView>(R.id.mConversationTopView)?.text?.toString() == app.getString(R.string.conversation_cancel_top)
        }

        row(home, "lunch?")!!.findViewById<View>(R.id.mConversationDeleteView).performClick()
        await("the list is empty") { home.findViewById<View>(R.id.mCommonEmptyLayout).visibility == View.VISIBLE }
        assertNull(row(home, "lunch?"))
    }
}
