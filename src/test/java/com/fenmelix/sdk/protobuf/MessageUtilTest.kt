package com.fenmelix.sdk.protobuf

import android.app.Application
import com.fenmelix.sdk.EMClient
import com.fenmelix.sdk.core.bean.EMOptions
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.fenmelix.sdk.core.bean.messgae.EMTextMessageBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageUtilTest {

    @Test
    fun textMessageSurvivesTheWire() {
        val app: Application = RuntimeEnvironment.getApplication()
        EMClient.init(app, EMOptions(restServer = "http://im.example/", appKey = "t1#app1"))

        val sent = EMMessage(from = "alice", to = "bob", chatType = EMMessage.ChatType.Chat,
                type = EMMessage.Type.TXT, msgId = "42", body = EMTextMessageBody("hello"))
        val bytes = MessageUtil.buildChatMsg(sent, "t1_app1_").toByteArray()

        // The server hands the message on with its own id.
        val delivered = ImComm.MsgSt.parseFrom(bytes).toBuilder().setServerMsgId(8192000L).build()
        val received = MessageUtil.chatMsgToJzMessage(true, ImComm.MsgSt.parseFrom(delivered.toByteArray()))

        assertEquals(ImComm.MsgTypeEnum.PRICHAT, delivered.msgType)
        assertEquals("t1_app1_bob", delivered.toId)
        assertEquals(42L, delivered.clientMsgId)
        assertEquals(EMMessage.Type.TXT, received.type)
        assertEquals("hello", (received.body as EMTextMessageBody).getMessage())
        assertEquals("bob", received.to)
        assertEquals("8192000", received.msgId)
        assertEquals(EMMessage.Direct.RECEIVE, received.direction)
    }
}
