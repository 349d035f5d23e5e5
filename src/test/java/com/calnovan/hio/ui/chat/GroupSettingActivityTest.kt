package com.calnovan.hio.ui.chat

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import com.calnovan.hio.R
import com.calnovan.hio.data.chat.GroupUser
import com.calnovan.hio.ui.chat.ChatUsers.Companion.await
import com.calnovan.hio.ui.chat.ChatUsers.Companion.dialog
import com.calnovan.hio.ui.chat.ChatUsers.Companion.row
import com.calnovan.hio.ui.user.SingleEditActivity
import com.calnovan.hio.widget.ItemInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The owner manages a group from GroupSettingActivity; the members hear of each change over the IM stand-in. */
@RunWith(RobolectricTestRunner::class)
class GroupSettingActivityTest {
    private val users = ChatUsers()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var bob: ChatUsers.Peer
    private lateinit var carol: ChatUsers.Peer
    private lateinit var alice: ChatUsers.Account
    private lateinit var groupId: String

    @After
    fun shutDown() = users.shutDown()

    /** bob and carol, then the app's user, who makes the group "team" of the three and opens its settings. */
    private fun openSettings(): GroupSettingActivity {
        bob = users.peer()
        carol = users.peer()
        alice = users.appUser()
        groupId = users.appGroup("team", listOf(bob, carol))
        // the group's sync stores the members' profiles last (the member list reads the store once, as it opens); the
        // settings' own sync, due 30 s after it, then does not run, and no answer of it from before a change lands after it
        await("the members' profiles are stored") {
            com.calnovan.hio.data.local.RLMGroupHelper.getInstance().getGroupUserList(groupId).let { stored -> stored.size >= 2 && stored.none { it.user.name == it.user.mId } }
        }
        val settings = Robolectric.buildActivity(GroupSettingActivity::class.java, GroupSettingActivity.createIntent(app, groupId))
                .setup().get()
        await("the settings show the owner's rows") { settings.findViewById<View>(R.id.mGroupSettingChangeOwner).visibility == View.VISIBLE }
        return settings
    }

    private inline fun <reified T : Activity> next(from: Activity): T {
        val started = shadowOf(from).nextStartedActivity
        assertEquals(T::class.java.name, started.component?.className)
        return Robolectric.buildActivity(T::class.java, started).setup().get()
    }

    @Suppress("UNCHECKED_CAST")
    private val GroupMemberActivity.members: List<GroupUser>
        get() = (findViewById<RecyclerView>(R.id.mGroupRecyclerView).adapter as GroupMemberAdapter).data as List<GroupUser>

    private fun memberRow(members: GroupMemberActivity, id: String, viewId: Int): View {
        await("the members are listed") { members.members.any { it.user.mId == id } }
        return row(members.findViewById(R.id.mGroupRecyclerView), members.members.indexOfFirst { it.user.mId == id }).findViewById(viewId)
    }

    @Test
    fun ownerRenamesTheGroup() {
        val settings = openSettings()

        settings.findViewById<View>(R.id.mGroupSettingGroupName).performClick()
        val edit = next<SingleEditActivity>(settings)
        edit.findViewById<EditText>(R.id.mSingleEditView).setText("dream team")
        edit.findViewById<View>(R.id.mActionMenuText).performClick()

        await("bob hears the new name") { bob.groupEvents.any { it.first == "onGroupNameChange" } }
        await("the edit screen closes") { edit.isFinishing }
        await("the settings show the new name") { settings.findViewById<ItemInfo>(R.id.mGroupSettingGroupName).getInfoText() == "dream team" }
    }

    @Test
    fun ownerHandsTheGroupToAnotherMember() {
        val settings = openSettings()

        settings.findViewById<View>(R.id.mGroupSettingChangeOwner).performClick()
        val members = next<GroupMemberActivity>(settings)
        assertEquals(2, members.type)
        memberRow(members, bob.imId, R.id.chat_member_layout).performClick()
        dialog(members, "chang_owner").findViewById<View>(R.id.mDialogEnsureView).performClick()

        await("bob hears he owns the group") { bob.groupEvents.any { it.first == "onOwnerChanged" } }
        // the SDK hands the new owner before the old one, as the app's GroupChangeListener reads them
        assertEquals(listOf(groupId, bob.imId, alice.imId), bob.groupEvents.first { it.first == "onOwnerChanged" }.second.take(3))
        await("the member list closes") { members.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(members).resultCode)
    }

    @Test
    fun ownerRemovesAMember() {
        val settings = openSettings()

        settings.findViewById<View>(R.id.mGroupSettingGroupMember).performClick()
        val opened = shadowOf(settings).peekNextStartedActivity()
        val members = next<GroupMemberActivity>(settings)
        // the three of them, once each, by name (the server's profiles) rather than IM id
        await("the members show by name") { members.members.size == 3 && members.members.none { it.user.name == it.user.mId } }
        assertEquals(3, members.members.map { it.user.mId }.distinct().size)
        await("the settings count three") { settings.findViewById<ItemInfo>(R.id.mGroupSettingGroupMember).getInfoText() == "3" }
        memberRow(members, carol.imId, R.id.chat_group_member_remove).performClick()
        dialog(members, "delete_group_member").findViewById<View>(R.id.mDialogExit).performClick()

        await("bob hears carol is out") { bob.groupEvents.any { it.first == "onMemberExited" && it.second.take(2) == listOf(groupId, carol.imId) } }
        await("the list no longer has carol") { members.members.none { it.user.mId == carol.imId } }
        assertEquals(listOf(bob.imId), members.members.map { it.user.mId }.filter { it != alice.imId })
        // back on the settings, which count the two left
        members.onBackPressed()
        shadowOf(settings).receiveResult(opened, shadowOf(members).resultCode, null)
        await("the settings count two") { settings.findViewById<ItemInfo>(R.id.mGroupSettingGroupMember).getInfoText() == "2" }
    }

    @Test
    fun ownerDisbandsTheGroup() {
        val settings = openSettings()

        settings.findViewById<View>(R.id.mGroupSettingExitGroupView).performClick()
        dialog(settings, "exit_group").findViewById<View>(R.id.mDialogExit).performClick()

        for (member in listOf(bob, carol)) {
            await("every member hears the group is gone") { member.groupEvents.any { it.first == "onGroupDestroyed" } }
        }
        await("the settings close") { settings.isFinishing }
    }
}
