package com.calnovan.hio.ui.chat

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import com.calnovan.hio.ChatType
import com.calnovan.hio.R
import com.calnovan.hio.data.chat.GroupRecord
import com.calnovan.hio.data.chat.GroupUser
import com.calnovan.hio.data.chat.MsgRecord
import com.calnovan.hio.data.local.RLMFriendHelper
import com.calnovan.hio.data.local.RealmHelper
import com.calnovan.hio.ui.contacts.ContactsTestUsers
import com.calnovan.hio.ui.home.MainActivity
import com.calnovan.hio.ui.chat.ChatUsers.Companion.await
import com.calnovan.hio.ui.chat.ChatUsers.Companion.openChat
import com.calnovan.hio.ui.chat.ChatUsers.Companion.row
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

/** Searching a chat's history by keyword, member, date and among its files: what was sent is found again. */
@RunWith(RobolectricTestRunner::class)
class ChatHistorySearchTest {
    private val users = ChatUsers()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun shutDown() = users.shutDown()

    /** The conversation, once the app's user has (stored) the messages that the peers sent in it. */
    private fun received(conversationId: String, chatType: Int, vararg sent: Pair<ChatUsers.Peer, EMMessage>) {
        val chat = openChat(conversationId, chatType)
        for ((peer, message) in sent) {
            if (chatType == ChatType.GROUP.value) message.chatType = EMMessage.ChatType.GroupChat
            peer.chat.sendMessage(message)
        }
        val senders = sent.map { it.first.imId }
        await("the app's user has the messages") { chat.messages.filter { it.fromId in senders }.distinctBy { it.msgId }.size == sent.size }
    }

    /** A group of bob, carol and the app's user, in which the texts are sent (by bob, unless carol is named). */
    private fun groupTexts(vararg texts: Pair<Boolean, String>): Triple<ChatUsers.Peer, ChatUsers.Peer, String> {
        val bob = users.peer()
        val carol = users.peer()
        users.appUser()
        val groupId = users.appGroup("team", listOf(bob, carol))
        received(groupId, ChatType.GROUP.value,
                *texts.map { (byCarol, text) -> (if (byCarol) carol else bob) to EMMessage.createTxtSendMessage(text, groupId) }.toTypedArray())
        return Triple(bob, carol, groupId)
    }

    @Test
    fun keywordFindsTheGroupTextThatHasIt() {
        val (_, _, groupId) = groupTexts(false to "lunch at noon", false to "budget review on friday")
        val find = Robolectric.buildActivity(FindContentActivity::class.java,
                FindContentActivity.buildIntent(app, groupId, ChatType.GROUP.value)).setup().get()

        find.findViewById<EditText>(R.id.mFindContentEditText).setText("budget")

        val records = FindContentActivity::class.java.getDeclaredField("records").apply { isAccessible = true }
        await("the matching text is listed") { (records.get(find) as List<*>).isNotEmpty() }
        assertEquals(listOf("budget review on friday"), (records.get(find) as List<*>).map { (it as MsgRecord).content })
        assertEquals(View.VISIBLE, find.findViewById<View>(R.id.mFindContentRecyclerView).visibility)
    }

    @Test
    fun keywordFindsTheOtherUsersTextInAOneToOneChat() {
        // bob and alice became friends on their own devices before alice logs in on the app
        val (aliceAccount, bobAccount) = users.register() to users.register()
        val (a, b) = listOf(aliceAccount, bobAccount).map {
            ContactsTestUsers.Account(it.imId, it.mobile, users.platform("platform/parkLogin", "mobile" to it.mobile, "password" to it.password)["accessToken"].asString)
        }
        ContactsTestUsers.befriend(b, a)
        val bob = users.peer(bobAccount)
        val alice = users.appUser(aliceAccount)
        // the OA home runs the office side's data set-up, which stores alice's profile and friends
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup()
        await("bob is stored as alice's friend") {
            RealmHelper.getInstance().getRealm().use { realm -> RLMFriendHelper.instance().getFriendsListFromDB(realm).any { it.mId == bob.imId } }
        }
        received(bob.imId, ChatType.SINGLE.value, bob to EMMessage.createTxtSendMessage("the budget is due", alice.imId))
        val find = Robolectric.buildActivity(FindContentActivity::class.java,
                FindContentActivity.buildIntent(app, bob.imId, ChatType.SINGLE.value)).setup().get()

        find.findViewById<EditText>(R.id.mFindContentEditText).setText("budget")

        val records = FindContentActivity::class.java.getDeclaredField("records").apply { isAccessible = true }
        await("bob's text is listed") { (records.get(find) as List<*>).isNotEmpty() }
        assertEquals(listOf("the budget is due"), (records.get(find) as List<*>).map { (it as MsgRecord).content })
    }

    @Test
    fun memberPickedShowsWhatThatMemberWrote() {
        val (_, carol, groupId) = groupTexts(false to "bob's numbers", true to "carol's slides")
        val find = Robolectric.buildActivity(FindContentActivity::class.java,
                FindContentActivity.buildIntent(app, groupId, ChatType.GROUP.value)).setup().get()

        find.findViewById<View>(R.id.mFindContentMemberLayout).performClick()
        val byMember = Robolectric.buildActivity(FindByMemberActivity::class.java, shadowOf(find).nextStartedActivity).setup().get()
        val members = byMember.findViewById<RecyclerView>(R.id.mGroupRecyclerView)
        @Suppress("UNCHECKED_CAST")
        val listed = { (members.adapter as FindByMemberAdapter).data as List<GroupUser> }
        await("the group's members are listed") { listed().any { it.user.mId == carol.imId } }
        row(members, listed().indexOfFirst { it.user.mId == carol.imId }).performClick()

        val result = Robolectric.buildActivity(FindByMemberResultActivity::class.java, shadowOf(byMember).nextStartedActivity)
                .setup().get()
        @Suppress("UNCHECKED_CAST")
        val shown = { (result.findViewById<RecyclerView>(R.id.mGroupRecyclerView).adapter as FindByMemberResultAdapter).data as List<GroupRecord> }
        await("carol's text is listed") { shown().isNotEmpty() }
        assertEquals(listOf("carol's slides"), shown().map { it.content })
    }

    @Test
    fun dayPickedOpensTheChatAtThatDaysMessages() {
        val bob = users.peer()
        val alice = users.appUser()
        received(bob.imId, ChatType.SINGLE.value, bob to EMMessage.createTxtSendMessage("today's news", alice.imId))
        val byDate = Robolectric.buildActivity(FindByDateActivity::class.java,
                FindByDateActivity.newIntent(app, bob.imId, ChatType.SINGLE.value)).setup().get()
        await("the calendar marks the day of the message") { byDate.dates.any { it.serverTime > 0 } }
        val day = byDate.dates.indexOfFirst { it.serverTime > 0 }

        row(byDate.findViewById(R.id.mFindByDateRecyclerView), day).performClick()

        val opened = shadowOf(byDate).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, opened.component?.className)
        assertEquals(byDate.dates[day].serverTime, opened.getLongExtra("server_time", 0))
        val chat = Robolectric.buildActivity(ChatActivity::class.java, opened).setup().get()
        await("the chat shows that day's message") { chat.messages.any { it.content == "today's news" } }
    }

    @Test
    fun chatFilesListTheFileReceived() {
        val bob = users.peer()
        val alice = users.appUser()
        val file = File(app.cacheDir, "${System.nanoTime()}-minutes.txt").apply { writeText("minutes") }
        received(bob.imId, ChatType.SINGLE.value, bob to EMMessage.createTxtSendMessage("minutes attached", alice.imId),
                bob to EMMessage.createFileSendMessage(file.path, alice.imId))

        val files = Robolectric.buildActivity(FindFileActivity::class.java, FindFileActivity.buildIntent(app, bob.imId)).setup().get()

        await("the chat's file is listed") { files.files.isNotEmpty() }
        assertEquals(listOf(file.name), files.files.map { it.fileName })
        assertEquals(View.VISIBLE, files.findViewById<View>(R.id.mFindFileRecyclerView).visibility)
    }
}
