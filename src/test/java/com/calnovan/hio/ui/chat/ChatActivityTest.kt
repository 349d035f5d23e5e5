package com.calnovan.hio.ui.chat

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.calnovan.hio.ChatType
import com.calnovan.hio.R
import com.calnovan.hio.data.local.RLMTempUserHelper
import com.calnovan.hio.data.msg.constant.MsgStatusEnum
import com.calnovan.hio.ui.chat.ChatUsers.Companion.await
import com.calnovan.hio.ui.chat.ChatUsers.Companion.row
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.fenmelix.sdk.core.bean.messgae.EMTextMessageBody
import kotlinx.android.synthetic.main.chat_activity.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** 1:1 chat: the app's user in ChatActivity, the other user on a device of their own, both on the IM socket stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {
    private val users = ChatUsers()

    @After
    fun shutDown() = users.shutDown()

    private fun open(conversationId: String): ChatActivity =
            open(ChatActivity.createIntent(RuntimeEnvironment.getApplication(), conversationId, ChatType.SINGLE.value))

    /** Starts the chat and waits for its first page of stored messages, as a user sees it before typing. */
    private fun open(intent: Intent): ChatActivity {
        val chat = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        val firstLoad = ChatActivity::class.java.getDeclaredField("initialLoad").apply { isAccessible = true }
        await("the chat's first page") { !firstLoad.getBoolean(chat) }
        return chat
    }

    @Test
    fun typedTextIsSentToTheOtherUserAndListed() {
        val bob = users.peer()
        users.appUser()
        val chat = open(bob.imId)

        chat.mEkBar.etChat.setText("hello bob")
        chat.mEkBar.btnSend.performClick()

        await("bob receives the text") { bob.received.isNotEmpty() }
        assertEquals("hello bob", (bob.received.single().body as EMTextMessageBody).text)
        assertEquals("", chat.mEkBar.etChat.text.toString())
        await("the chat marks the sent text sent") { chat.messages.any { it.status == MsgStatusEnum.SUCCESS } }
        assertEquals(listOf("hello bob"), chat.messages.map { it.content })
    }

    @Test
    fun textFromTheOtherUserShowsInTheOpenChat() {
        val bob = users.peer()
        val alice = users.appUser()
        val chat = open(bob.imId)

        bob.chat.sendMessage(EMMessage.createTxtSendMessage("hello alice", alice.imId))

        await("the chat lists the received text") { chat.messages.any { it.content == "hello alice" } }
        assertEquals(bob.imId, chat.messages.single().fromId)
    }

    @Test
    fun groupMadeOfPickedMembersOpensItsChatWhereTextsReachEveryMember() {
        val bob = users.peer()
        val carol = users.peer()
        users.appUser()
        // the members the contact picker leaves for the group
        RLMTempUserHelper.getInstance().updateUserListCurrent(listOf(bob.imId, carol.imId))
        val app = RuntimeEnvironment.getApplication()
        val create = Robolectric.buildActivity(GroupCreateActivity::class.java, GroupCreateActivity.createIntent(app))
                .setup().get()
        await("the picked members are listed") { create.currentMembers.size == 2 }

        create.findViewById<EditText>(R.id.mGroupNameEditText).setText("team")
        create.findViewById<View>(R.id.mActionMenuText).performClick()

        var next: Intent? = null
        await("the group's chat opens") {
            next = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == ChatActivity::class.java.name } ?: next
            next != null
        }
        assertEquals(ChatType.GROUP.value, next!!.getIntExtra("chat_type", 0))
        val groupId = next!!.getStringExtra("conversation_id")
        val chat = open(next!!)
        chat.mEkBar.etChat.setText("hello team")
        chat.mEkBar.btnSend.performClick()

        for (member in listOf(bob, carol)) {
            await("every member receives the text") { member.received.any { it.chatType == EMMessage.ChatType.GroupChat } }
            val got = member.received.single { it.chatType == EMMessage.ChatType.GroupChat }
            assertEquals("hello team", (got.body as EMTextMessageBody).text)
            assertEquals(groupId, got.to)
        }
    }

    @Test
    fun longPressOnAMembersAvatarMentionsThemAfterTheTypedText() {
        val bob = users.peer()
        val carol = users.peer()
        users.appUser()
        val groupId = users.appGroup("team", listOf(bob, carol))
        val chat = open(ChatActivity.createIntent(RuntimeEnvironment.getApplication(), groupId, ChatType.GROUP.value))
        bob.chat.sendMessage(EMMessage.createTxtSendMessage("hi all", groupId).apply { chatType = EMMessage.ChatType.GroupChat })
        await("the chat lists bob's text") { chat.messages.any { it.fromId == bob.imId } }

        // typed: the cursor after the text
        chat.mEkBar.etChat.setText("hello")
        chat.mEkBar.etChat.setSelection(5)
        row(chat.findViewById(R.id.mChatRecyclerView), chat.messages.indexOfFirst { it.fromId == bob.imId })
                .findViewById<View>(R.id.mAvatarReceiveTextView).performLongClick()

        // the mention (@ and bob's name) follows all of the typed text
        val input = chat.mEkBar.etChat.text.toString()
        assertEquals("the input \"$input\"", "hello", input.substringBefore("@"))
        assertEquals("the input \"$input\"", 1, input.count { it == '@' })
    }
}
