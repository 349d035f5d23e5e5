package com.calnovan.hio.ui.audio.conference

import android.content.Intent
import android.os.Looper
import android.support.design.widget.TabLayout
import android.support.v4.app.DialogFragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calnovan.hio.data.local.RLMTempUserHelper
import com.calnovan.hio.data.local.db.RLMMessage
import com.calnovan.hio.data.msg.constant.MsgTypeEnum
import com.calnovan.hio.ui.audio.AudioGroupFileActivity
import com.calnovan.hio.ui.audio.AudioGroupMemberActivity
import com.calnovan.hio.ui.chat.GroupCreateActivity
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.hio.R
import com.calnovan.hio.ChatType
import com.calnovan.hio.ui.audio.OpenVideoConferencingDialog
import com.calnovan.hio.ui.chat.ChatActivity
import com.calnovan.hio.ui.chat.ChatUsers
import com.calnovan.hio.ui.chat.ChatUsers.Companion.await
import com.calnovan.hio.ui.chat.ChatUsers.Companion.row
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.valrezo.ui.MeetingActivity
import com.valrezo.ui.MeetingCallActivity
import com.valrezo.ui.MeetingShareDocActivity
import com.valrezo.ui.MeetingTestState
import com.valrezo.ui.utils.UserInfomation
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A meeting started from a chat: the chat's meeting dialog, the call screen that invites the chat's partner; a group file shared in a group's voice meeting. */
@RunWith(RobolectricTestRunner::class)
class ConferenceHelperTest {
    private val users = ChatUsers()

    @After
    fun shutDown() {
        // the meeting requests a room sent are let finish first
        MeetingTestState.shutDown()
        users.shutDown()
        // the call screens were not opened: the meeting the manager marked open is let go
        MeetingTestState.resetMeetings()
    }

    @Test
    fun videoMeetingPickedInAChatCallsTheChatPartner() {
        val app = RuntimeEnvironment.getApplication()
        val bob = users.peer()
        val me = users.appUser()
        MeetingTestState.resetMeetings()
        ConferenceHelper.initConference(app)
        val chat = Robolectric.buildActivity(ChatActivity::class.java,
                ChatActivity.createIntent(app, bob.imId, ChatType.SINGLE.value)).setup().get()

        // the step after the tenant's video flow was found: the meeting dialog, where video is picked
        chat.showMeetingDialog("tenant-1")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = chat.supportFragmentManager.findFragmentByTag("show_meeting_dialog") as OpenVideoConferencingDialog
        dialog.view!!.findViewById<View>(R.id.mDialogVideoConferencingView).performClick()

        await("the call screen starts") { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MeetingCallActivity::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("confType", 0))
        assertEquals(1, intent.getIntExtra("roleType", 0))
        assertEquals(bob.imId, intent.getStringExtra("sessionId"))
        assertEquals(1, intent.getIntExtra("sessiontType", 0))
        assertEquals("tenant-1", intent.getStringExtra("billingCode"))
        @Suppress("UNCHECKED_CAST")
        val invited = intent.getSerializableExtra("invitList") as List<UserInfomation>
        assertEquals(listOf(bob.imId), invited.map { it.userId })
    }

    @Test
    fun voiceMeetingInAGroupCallsTheMembersPicked() {
        val app = RuntimeEnvironment.getApplication()
        val bob = users.peer()
        val carol = users.peer()
        users.appUser()
        MeetingTestState.resetMeetings()
        ConferenceHelper.initConference(app)
        // a group of the three, made as the contact picker and the group screen make it
        RLMTempUserHelper.getInstance().updateUserListCurrent(listOf(bob.imId, carol.imId))
        val create = Robolectric.buildActivity(GroupCreateActivity::class.java, GroupCreateActivity.createIntent(app)).setup().get()
        await("the picked members are listed") { create.currentMembers.size == 2 }
        create.findViewById<EditText>(R.id.mGroupNameEditText).setText("team")
        create.findViewById<View>(R.id.mActionMenuText).performClick()
        var groupChat: Intent? = null
        await("the group's chat opens") {
            groupChat = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == ChatActivity::class.java.name } ?: groupChat
            groupChat != null
        }
        val groupId = groupChat!!.getStringExtra("conversation_id")!!
        val chat = Robolectric.buildActivity(ChatActivity::class.java, groupChat).setup().get()

        chat.showMeetingDialog("tenant-1")
        shadowOf(Looper.getMainLooper()).idle()
        (chat.supportFragmentManager.findFragmentByTag("show_meeting_dialog") as OpenVideoConferencingDialog)
                .view!!.findViewById<View>(R.id.mDialogSpeechConferencingView).performClick()

        // the member picker, with the user already picked; the other members are picked and the pick confirmed
        val pickerIntent = shadowOf(app).nextStartedActivity
        assertEquals(AudioGroupMemberActivity::class.java.name, pickerIntent.component!!.className)
        val picker = Robolectric.buildActivity(AudioGroupMemberActivity::class.java, pickerIntent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.mGroupMemberLists)
        await("the members are listed") {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            list.adapter!!.itemCount >= 3 && list.childCount == list.adapter!!.itemCount
        }
        // every member not picked yet is picked (bob and carol)
        for (row in (0 until list.childCount).map { list.getChildAt(it) }) {
            val check = row.findViewById<View>(R.id.mCheckIv) ?: continue
            if (!check.isSelected) row.performClick()
        }
        picker.findViewById<View>(R.id.mChooseContactEnsureBt).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (picker.supportFragmentManager.findFragmentByTag("meeting_confirm") as DialogFragment)
                .view!!.findViewById<View>(R.id.mDialogEnsureView).performClick()

        await("the call screen starts") { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MeetingCallActivity::class.java.name, intent.component!!.className)
        assertEquals(2, intent.getIntExtra("confType", 0))
        assertEquals(groupId, intent.getStringExtra("sessionId"))
        assertEquals(2, intent.getIntExtra("sessiontType", 0))
        @Suppress("UNCHECKED_CAST")
        val invited = intent.getSerializableExtra("invitList") as List<UserInfomation>
        assertEquals(setOf(AccountHelper.getUserId(), bob.imId, carol.imId), invited.map { it.userId }.toSet())
    }

    @Test
    fun groupFileSharedInTheVoiceMeetingShowsInItsDocumentView() {
        val app = RuntimeEnvironment.getApplication()
        val bob = users.peer()
        val carol = users.peer()
        val me = users.appUser()
        MeetingTestState.resetMeetings()
        ConferenceHelper.initConference(app)
        val groupId = users.appGroup("team", listOf(bob, carol))
        val minutes = File(app.cacheDir, "${System.nanoTime()}-minutes.txt").apply { writeText("the minutes") }
        bob.chat.sendMessage(EMMessage.createFileSendMessage(minutes.path, groupId).apply { chatType = EMMessage.ChatType.GroupChat })
        await("bob's file is in the group") {
            Realm.getDefaultInstance().use { it.where(RLMMessage::class.java).equalTo("cid", groupId).equalTo("msgType", MsgTypeEnum.FILE.value).count() > 0 }
        }

        // the group's voice meeting as its member pick starts it (see above), then its room once the call has joined
        ConferenceHelper.startAudioChatWithUsers(app, 2, groupId, 2, listOf(me.imId, bob.imId, carol.imId), "")
        await("the call screen starts") { shadowOf(app).peekNextStartedActivity() != null }
        val call = Robolectric.buildActivity(MeetingCallActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        await("the call joins") { call.isFinishing }
        val room = Robolectric.buildActivity(MeetingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        // 共享文档 -> 群文件 -> 未下载 -> the file
        MeetingTestState.forgetLastTap()
        shadowOf(Looper.getMainLooper()).idle()
        room.findViewById<View>(R.id.menu_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        room.findViewById<View>(R.id.doc_layout).performClick()
        room.findViewById<View>(R.id.group_layout).performClick()
        val files = Robolectric.buildActivity(AudioGroupFileActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        files.findViewById<TabLayout>(R.id.mGroupFileTabLayout).getTabAt(1)!!.select()
        val list = files.findViewById<RecyclerView>(R.id.mGroupFileListView)
        await("the file is listed") { list.adapter!!.itemCount == 1 }
        row(list, 0).performClick()

        await("the room opens its document view") { shadowOf(app).peekNextStartedActivity()?.component?.className == MeetingShareDocActivity::class.java.name }
        val view = Robolectric.buildActivity(MeetingShareDocActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(minutes.name, view.findViewById<TextView>(R.id.doc_name).text.toString())
        assertEquals("(1/1)", view.findViewById<TextView>(R.id.page_num).text.toString())
    }
}
