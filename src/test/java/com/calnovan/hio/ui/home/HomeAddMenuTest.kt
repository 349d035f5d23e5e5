package com.calnovan.hio.ui.home

import android.Manifest
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import com.calnovan.hio.R
import com.calnovan.hio.data.chat.GroupMemberAdd
import com.calnovan.hio.data.chat.GroupMemberItem
import com.calnovan.hio.data.entity.ContactsRecentPerson
import com.calnovan.hio.data.local.RLMConversationHelper
import com.calnovan.hio.data.local.RLMGroupHelper
import com.calnovan.hio.ui.chat.ChatActivity
import com.calnovan.hio.ui.chat.ChatUsers
import com.calnovan.hio.ui.chat.ChatUsers.Companion.await
import com.calnovan.hio.ui.chat.ChatUsers.Companion.boundRow
import com.calnovan.hio.ui.chat.GroupCreateActivity
import com.calnovan.hio.ui.contacts.AddFriendsMainActivity
import com.calnovan.hio.ui.contacts.ContactsSelectActivity
import com.calnovan.hio.ui.contacts.ContactsSelectAdapter
import com.calnovan.hio.ui.scan.RichScanActivity
import com.calnovan.hio.widget.dialog.DialogHomeAddFragment
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import io.realm.Realm
import com.calnovan.hio.data.local.db.RLMMessage

/** The messages tab's "+" menu: scan, add friend, file helper and new group each open their screen; a group made through the new group's picker. */
@RunWith(RobolectricTestRunner::class)
class HomeAddMenuTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The OA home of the logged-in user on its messages tab, and the tab. */
    private fun messagesTab(): Pair<MainActivity, ConversationFragment> {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val home = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().get()
        home.findViewById<View>(R.id.mTabConversation).performClick()
        OaSession.waitFor { home.supportFragmentManager.fragments.any { it is ConversationFragment && it.isVisible } }
        return home to home.supportFragmentManager.fragments.filterIsInstance<ConversationFragment>()[0]
    }

    /** The screen the menu's entry opens. */
    private fun pick(home: MainActivity, tab: ConversationFragment, entry: Int): Intent {
        home.findViewById<View>(R.id.mConversationAdd).performClick()
        var menu: DialogHomeAddFragment? = null
        OaSession.waitFor {
            menu = tab.childFragmentManager.findFragmentByTag("home_add_menu") as DialogHomeAddFragment?
            menu?.view != null
        }
        menu!!.view!!.findViewById<View>(entry).performClick()
        var opened: Intent? = null
        OaSession.waitFor {
            opened = opened ?: shadowOf(app).nextStartedActivity
            opened != null && tab.childFragmentManager.findFragmentByTag("home_add_menu") == null
        }
        return opened!!
    }

    @Test
    fun eachEntryOpensItsScreen() {
        OaSession.logIn(OaSession.newUser())
        val (home, tab) = messagesTab()

        assertEquals(RichScanActivity::class.java.name, pick(home, tab, R.id.mHomeScan).component!!.className)
        assertEquals(AddFriendsMainActivity::class.java.name, pick(home, tab, R.id.mHomeAddFriend).component!!.className)
        assertEquals(GroupCreateActivity::class.java.name, pick(home, tab, R.id.mHomeCreateGroup).component!!.className)
        val chat = pick(home, tab, R.id.mHomeFileHelper)
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals("cchiowenjianzhushou", chat.getStringExtra("conversation_id"))
    }

    /** The contact ticked in the picker that the new group screen's add tile opens; the screen then lists them. */
    private fun pickInto(create: GroupCreateActivity, peer: ChatUsers.Peer) {
        @Suppress("UNCHECKED_CAST")
        val tiles = GroupCreateActivity::class.java.getDeclaredField("memberItems").apply { isAccessible = true }.get(create) as List<GroupMemberItem>
        val grid = create.findViewById<RecyclerView>(R.id.mGroupCreateRecyclerView)
        await("the member grid has its add tile") { tiles.any { it is GroupMemberAdd } }
        boundRow(grid, tiles.indexOfFirst { it is GroupMemberAdd }).performClick()
        var opened: Intent? = null
        await("the contact picker opens") { opened = opened ?: shadowOf(create).nextStartedActivity; opened != null }
        val picker = Robolectric.buildActivity(ContactsSelectActivity::class.java, opened).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.ryContactsSelect)
        val rows = (list.adapter as ContactsSelectAdapter).list
        fun person() = rows.firstOrNull { (it as? ContactsRecentPerson)?.conversationId == peer.imId } as ContactsRecentPerson?
        await("the picker lists ${peer.imId}") { person() != null }
        boundRow(list, rows.indexOf(person()!!)).findViewById<View>(R.id.tvConstraint).performClick()
        await("${peer.imId} is checked") { person()?.checkState == 2 }
        picker.findViewById<View>(R.id.textComfirm).performClick()
        await("the new group lists ${peer.imId}") { create.currentMembers.contains(peer.imId) }
    }

    @Test
    fun groupIsMadeOfTheContactsPickedFromTheNewGroupScreenOnceTwoArePicked() {
        val users = ChatUsers()
        try {
            val bob = users.peer()
            val carol = users.peer()
            val alice = users.appUser()
            // both have written before, so the picker lists them among the recent chats
            for (peer in listOf(bob, carol)) peer.chat.sendMessage(EMMessage.createTxtSendMessage("hi", alice.imId))
            await("both chats are stored") { RLMConversationHelper.getInstance().getConversationList().count { it.cId == bob.imId || it.cId == carol.imId } == 2 }
            val (home, tab) = messagesTab()
            val create = Robolectric.buildActivity(GroupCreateActivity::class.java, pick(home, tab, R.id.mHomeCreateGroup)).setup().get()
            create.findViewById<EditText>(R.id.mGroupNameEditText).setText("lunch club")

            // bob alone is refused: a group needs two besides its maker
            pickInto(create, bob)
            create.findViewById<View>(R.id.mActionMenuText).performClick()
            await("the refusal is shown") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.error_group_number_min) }
            // 完成 works again once carol is picked too
            pickInto(create, carol)
            assertEquals(setOf(bob.imId, carol.imId), create.currentMembers.toSet())
            create.findViewById<View>(R.id.mActionMenuText).performClick()
            var chat: Intent? = null
            await("the group's chat opens") {
                chat = chat ?: generateSequence { shadowOf(create).nextStartedActivity }.firstOrNull { it.component?.className == ChatActivity::class.java.name }
                chat != null
            }
            val groupId = chat!!.getStringExtra("conversation_id")!!
            await("the group is stored under its name") { RLMGroupHelper.getInstance().getGroup(groupId).groupName == "lunch club" }
            for (peer in listOf(bob, carol)) await("${peer.imId} is in the group") { peer.groupEvents.isNotEmpty() }
            // one "joined" notice a member, its maker's included
            fun joined() = Realm.getDefaultInstance().use { it.where(RLMMessage::class.java).equalTo("cid", groupId).equalTo("moduleType", "3004").count() }
            await("the joined notices are stored") { joined() >= 3 }
            assertEquals(3L, joined())
        } finally {
            users.shutDown()
        }
    }
}
