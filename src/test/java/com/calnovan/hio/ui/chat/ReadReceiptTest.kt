package com.calnovan.hio.ui.chat

import com.calnovan.hio.R
import com.calnovan.hio.ui.chat.ChatUsers.Companion.await
import com.calnovan.hio.ui.chat.ChatUsers.Companion.openChat
import com.calnovan.hio.ui.chat.ChatUsers.Companion.row
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A 1:1 text shown in the app's chat is acknowledged as read to its sender. */
@RunWith(RobolectricTestRunner::class)
class ReadReceiptTest {
    private val users = ChatUsers()

    @After
    fun shutDown() = users.shutDown()

    @Test
    fun textShownInTheChatIsReportedReadToItsSender() {
        val bob = users.peer()
        val alice = users.appUser()
        val chat = openChat(bob.imId)
        val message = EMMessage.createTxtSendMessage("did you read this?", alice.imId)
        bob.chat.sendMessage(message)
        await("the chat lists bob's text") { chat.messages.any { it.content == "did you read this?" } }

        // the row is bound as the list lays it out on screen
        row(chat.findViewById(R.id.mChatRecyclerView), chat.messages.indexOfFirst { it.content == "did you read this?" })

        await("bob hears his text was read") { bob.read.isNotEmpty() }
        assertEquals(alice.imId, bob.read.first().from)
    }
}
