package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.local.RLMConversationHelper
import com.calnovan.hio.data.local.RLMMessageHelper
import com.calnovan.hio.ui.chat.ChatUsers.Companion.await
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What came while the app's user was away is in the local store, as a conversation of the list, after their log in. */
@RunWith(RobolectricTestRunner::class)
class ConversationSyncTest {
    private val users = ChatUsers()

    @After
    fun shutDown() = users.shutDown()

    @Test
    fun messagesMissedWhileAwayMakeTheirConversationAtLogIn() {
        val bob = users.peer()
        val alice = users.register()
        for (text in listOf("are you there?", "call me back")) {
            val message = EMMessage.createTxtSendMessage(text, alice.imId)
            bob.chat.sendMessage(message)
            await("the server takes bob's message") { message.status == EMMessage.Status.SUCCESS }
            // the list orders by the server's millisecond: the next message gets a later one
            val taken = System.currentTimeMillis()
            await("the clock moves on") { System.currentTimeMillis() > taken }
        }

        users.appUser(alice)

        await("the conversation with bob is stored") {
            RLMConversationHelper.getInstance().getConversationList().any { it.cId == bob.imId }
        }
        await("both messages are stored") { RLMMessageHelper.instance.getMessageList(bob.imId, 0).size == 2 }
        assertEquals(listOf("call me back", "are you there?"), RLMMessageHelper.instance.getMessageList(bob.imId, 0).map { it.content })
    }
}
