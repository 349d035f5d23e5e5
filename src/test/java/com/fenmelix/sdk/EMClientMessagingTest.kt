package com.fenmelix.sdk

import android.app.Application
import com.calnovan.hio.ui.chat.ChatUsers
import com.calnovan.hio.ui.chat.ChatUsers.Companion.await
import com.fenmelix.sdk.core.bean.group.EMGroupOptions
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.fenmelix.sdk.core.bean.messgae.EMTextMessageBody
import com.fenmelix.sdk.core.cb.EMConnectionListener
import com.fenmelix.sdk.core.cb.EMError
import com.fenmelix.sdk.core.group.EMGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Users log in through EMClient against the stand-in servers (the HTTP IM login, then the IM socket through the
 * ImNative shadow) and message each other. Each log in has a core of its own, as a device of its own would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EMClientMessagingTest {
    private val users = ChatUsers()

    /** Closes every core's connection, so that none reconnects during a later test with the account stored then. */
    @After
    fun shutDown() = users.shutDown()

    @Test
    fun textMessageReachesTheOtherUser() {
        val alice = users.peer()
        val bob = users.peer()

        val message = EMMessage.createTxtSendMessage("hello from alice", bob.imId)
        alice.chat.sendMessage(message)

        await("bob receives the message") { bob.received.isNotEmpty() }
        val got = bob.received.distinctBy { it.msgId }.single()
        assertEquals("hello from alice", (got.body as EMTextMessageBody).text)
        assertEquals(alice.imId, got.from)
        assertEquals(EMMessage.Direct.RECEIVE, got.direction)
        await("the server acknowledges the message") { message.status == EMMessage.Status.SUCCESS }
    }

    @Test
    fun groupMessageReachesEveryMember() {
        val alice = users.peer()
        val bob = users.peer()
        val carol = users.peer()
        // carol logged in last, so EMClient's managers are hers
        val group = EMClient.groupManager().createGroup("team", "", "", mutableListOf(alice.imId, bob.imId), "",
                EMGroupOptions())

        val message = EMMessage.createTxtSendMessage("hello team", group.groupId)
        message.chatType = EMMessage.ChatType.GroupChat
        carol.chat.sendMessage(message)

        await("every other member receives the message") { alice.received.isNotEmpty() && bob.received.isNotEmpty() }
        for (member in listOf(alice, bob)) {
            val joined = member.groupEvents.single { it.first == "onAutoAcceptInvitationFromGroup" }.second
            assertEquals(group.groupId, (joined[0] as EMGroup).groupId)
            assertEquals(carol.imId, joined[1])
            // Group notices may come in beside the text; the text is the one carol sent.
            val got = member.received.first { it.body is EMTextMessageBody }
            assertEquals("hello team", (got.body as EMTextMessageBody).text)
            assertEquals(EMMessage.ChatType.GroupChat, got.chatType)
            assertEquals(group.groupId, got.to)
            assertEquals(carol.imId, got.from)
        }
        assertEquals(emptyList<EMMessage>(), carol.received)
    }

    @Test
    fun messageToAnOfflineUserArrivesAtTheirLogIn() {
        val bobAccount = users.register()
        val alice = users.peer()

        val message = EMMessage.createTxtSendMessage("while you were away", bobAccount.imId)
        alice.chat.sendMessage(message)
        await("the server acknowledges the message") { message.status == EMMessage.Status.SUCCESS }

        val bob = users.peer(bobAccount)
        await("bob receives it at his log in") { bob.received.isNotEmpty() }
        // A reconnect before bob's ack brings the stored message again: it is still one message.
        assertEquals("while you were away", (bob.received.distinctBy { it.msgId }.single().body as EMTextMessageBody).text)
    }

    @Test
    fun newerLogInOfTheSameUserKicksTheOlderOut() {
        val account = users.register()
        users.peer(account)
        val disconnects = CopyOnWriteArrayList<Int>()
        EMClient.addConnectionListener(object : EMConnectionListener {
            override fun onConnected() {}

            override fun onDisconnected(code: Int, desc: String) {
                disconnects.add(code)
            }
        })

        users.peer(account)
        await("the older log in hears of the other device") { disconnects.contains(EMError.USER_LOGIN_ANOTHER_DEVICE.value) }
    }
}
