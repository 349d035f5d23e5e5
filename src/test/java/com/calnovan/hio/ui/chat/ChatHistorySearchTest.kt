package com.calnovan.hio.ui.chat

import android.view.View
import android.widget.EditText
import com.calnovan.hio.ChatType
import com.calnovan.hio.R
import com.calnovan.hio.data.chat.MsgRecord
import com.calnovan.hio.data.msg.constant.MsgTypeEnum
import com.calnovan.hio.ui.chat.ChatUsers.Companion.await
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Searching a chat's history: what bob sent is found again by keyword and among the chat's files. */
@RunWith(RobolectricTestRunner::class)
class ChatHistorySearchTest {
    private val users = ChatUsers()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun shutDown() = users.shutDown()

    /** bob's messages, once the app's user has them in the chat (stored as they arrived). */
    private fun chatWithBob(send: (ChatUsers.Peer, String) -> Unit, count: Int): ChatUsers.Peer {
        val bob = users.peer()
        val alice = users.appUser()
        val chat = Robolectric.buildActivity(ChatActivity::class.java,
                ChatActivity.createIntent(app, bob.imId, ChatType.SINGLE.value)).setup().get()
        val firstLoad = ChatActivity::class.java.getDeclaredField("initialLoad").apply { isAccessible = true }
        await("the chat's first page") { !firstLoad.getBoolean(chat) }
        send(bob, alice.imId)
        await("the app's user has bob's messages") { chat.messages.size >= count }
        assertEquals(chat.messages.map { it.content + " " + it.msgType }.toString(), count, chat.messages.size)
        return bob
    }

    @Test
    fun keywordFindsTheGroupTextThatHasIt() {
        val bob = users.peer()
        val carol = users.peer()
        users.appUser()
        val groupId = users.appGroup("team", listOf(bob, carol))
        val chat = Robolectric.buildActivity(ChatActivity::class.java,
                ChatActivity.createIntent(app, groupId, ChatType.GROUP.value)).setup().get()
        for (text in listOf("lunch at noon", "budget review on friday")) {
            val message = EMMessage.createTxtSendMessage(text, groupId)
            message.chatType = EMMessage.ChatType.GroupChat
            bob.chat.sendMessage(message)
        }
        await("the app's user has bob's texts") { chat.messages.count { it.fromId == bob.imId } == 2 }
        val find = Robolectric.buildActivity(FindContentActivity::class.java,
                FindContentActivity.buildIntent(app, groupId, ChatType.GROUP.value)).setup().get()

        find.findViewById<EditText>(R.id.mFindContentEditText).setText("budget")

        val records = FindContentActivity::class.java.getDeclaredField("records").apply { isAccessible = true }
        await("the matching text is listed") { (records.get(find) as List<*>).isNotEmpty() }
        assertEquals(listOf("budget review on friday"), (records.get(find) as List<*>).map { (it as MsgRecord).content })
        assertEquals(View.VISIBLE, find.findViewById<View>(R.id.mFindContentRecyclerView).visibility)
    }

    @Test
    fun chatFilesListTheFileReceived() {
        val bob = chatWithBob({ bob, alice ->
            val file = File(app.cacheDir, "${System.nanoTime()}-minutes.txt").apply { writeText("minutes") }
            bob.chat.sendMessage(EMMessage.createTxtSendMessage("minutes attached", alice))
            bob.chat.sendMessage(EMMessage.createFileSendMessage(file.path, alice))
        }, 2)

        val files = Robolectric.buildActivity(FindFileActivity::class.java, FindFileActivity.buildIntent(app, bob.imId))
                .setup().get()

        await("the chat's file is listed") { files.files.isNotEmpty() }
        assertEquals(1, files.files.size)
        assertEquals(true, files.files.single().fileName.endsWith("minutes.txt"))
        assertEquals(View.VISIBLE, files.findViewById<View>(R.id.mFindFileRecyclerView).visibility)
    }
}
