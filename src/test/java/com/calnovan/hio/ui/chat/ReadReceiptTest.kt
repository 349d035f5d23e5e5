package com.calnovan.hio.ui.chat

import android.support.v7.widget.RecyclerView
import android.view.View
import com.calnovan.hio.ChatType
import com.calnovan.hio.R
import com.calnovan.hio.ui.chat.ChatUsers.Companion.await
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A 1:1 text shown in the app's chat is acknowledged as read to its sender. */
@RunWith(RobolectricTestRunner::class)
class ReadReceiptTest {
    private val users = ChatUsers()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun shutDown() = users.shutDown()

    @Test
    fun textShownInTheChatIsReportedReadToItsSender() {
        val bob = users.peer()
        val alice = users.appUser()
        val chat = Robolectric.buildActivity(ChatActivity::class.java,
                ChatActivity.createIntent(app, bob.imId, ChatType.SINGLE.value)).setup().get()
        val message = EMMessage.createTxtSendMessage("did you read this?", alice.imId)
        bob.chat.sendMessage(message)
        await("the chat lists bob's text") { chat.messages.any { it.content == "did you read this?" } }

        // the row is bound as the list lays it out on screen
        val list = chat.findViewById<RecyclerView>(R.id.mChatRecyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        await("bob hears his text was read") { bob.read.isNotEmpty() }
        assertEquals(alice.imId, bob.read.first().from)
    }
}
