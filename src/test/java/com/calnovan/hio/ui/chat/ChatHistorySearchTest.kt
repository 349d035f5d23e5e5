package com.calnovan.hio.ui.chat

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import com.calnovan.hio.ChatType
import com.calnovan.hio.R
import com.calnovan.hio.data.chat.GroupRecord
import com.calnovan.hio.data.chat.GroupUser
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
import org.robolectric.Shadows.shadowOf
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
        await("the app's user has bob's messages") { chat.messages.distinctBy { it.msgId }.size == count }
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
        await("the app's user has bob's texts") { chat.messages.filter { it.fromId == bob.imId }.distinctBy { it.msgId }.size == 2 }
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

    @Test
    fun memberPickedShowsWhatThatMemberWrote() {
        val bob = users.peer()
        val carol = users.peer()
        users.appUser()
        val groupId = users.appGroup("team", listOf(bob, carol))
        val chat = Robolectric.buildActivity(ChatActivity::class.java,
                ChatActivity.createIntent(app, groupId, ChatType.GROUP.value)).setup().get()
        for ((peer, text) in listOf(bob to "bob's numbers", carol to "carol's slides")) {
            val message = EMMessage.createTxtSendMessage(text, groupId)
            message.chatType = EMMessage.ChatType.GroupChat
            peer.chat.sendMessage(message)
        }
        await("the app's user has both texts") { chat.messages.filter { it.fromId == bob.imId || it.fromId == carol.imId }.distinctBy { it.msgId }.size == 2 }
        val find = Robolectric.buildActivity(FindContentActivity::class.java,
                FindContentActivity.buildIntent(app, groupId, ChatType.GROUP.value)).setup().get()

        find.findViewById<View>(R.id.mFindContentMemberLayout).performClick()
        val byMember = Robolectric.buildActivity(FindByMemberActivity::class.java,
                shadowOf(find).nextStartedActivity).setup().get()
        val members = byMember.findViewById<RecyclerView>(R.id.mGroupRecyclerView)
        @Suppress("UNCHECKED_CAST")
        val listed = { (members.adapter as FindByMemberAdapter).data as List<GroupUser> }
        await("the group's members are listed") { listed().any { it.user.mId == carol.imId } }
        members.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        members.layout(0, 0, 1080, 1920)
        members.findViewHolderForAdapterPosition(listed().indexOfFirst { it.user.mId == carol.imId })!!.itemView.performClick()

        val result = Robolectric.buildActivity(FindByMemberResultActivity::class.java,
                shadowOf(byMember).nextStartedActivity).setup().get()
        val records = result.findViewById<RecyclerView>(R.id.mGroupRecyclerView)
        @Suppress("UNCHECKED_CAST")
        val shown = { (records.adapter as FindByMemberResultAdapter).data as List<GroupRecord> }
        await("carol's text is listed") { shown().isNotEmpty() }
        assertEquals(listOf("carol's slides"), shown().map { it.content })
    }

    @Test
    fun dayPickedOpensTheChatAtThatDaysMessages() {
        val bob = chatWithBob({ bob, alice -> bob.chat.sendMessage(EMMessage.createTxtSendMessage("today's news", alice)) }, 1)
        val byDate = Robolectric.buildActivity(FindByDateActivity::class.java,
                FindByDateActivity.newIntent(app, bob.imId, ChatType.SINGLE.value)).setup().get()
        await("the calendar marks the day of the message") { byDate.dates.any { it.serverTime > 0 } }
        val day = byDate.dates.indexOfFirst { it.serverTime > 0 }

        val grid = byDate.findViewById<RecyclerView>(R.id.mFindByDateRecyclerView)
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        grid.scrollToPosition(day)
        grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(day)!!.itemView.performClick()

        val opened = shadowOf(byDate).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, opened.component?.className)
        assertEquals(byDate.dates[day].serverTime, opened.getLongExtra("server_time", 0))
        val chat = Robolectric.buildActivity(ChatActivity::class.java, opened).setup().get()
        await("the chat shows that day's message") { chat.messages.any { it.content == "today's news" } }
    }
}
