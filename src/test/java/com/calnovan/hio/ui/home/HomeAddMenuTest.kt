package com.calnovan.hio.ui.home

import android.Manifest
import android.content.Intent
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.ui.chat.ChatActivity
import com.calnovan.hio.ui.chat.GroupCreateActivity
import com.calnovan.hio.ui.contacts.AddFriendsMainActivity
import com.calnovan.hio.ui.scan.RichScanActivity
import com.calnovan.hio.widget.dialog.DialogHomeAddFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The messages tab's "+" menu: scan, add friend, file helper and new group each open their screen. */
@RunWith(RobolectricTestRunner::class)
class HomeAddMenuTest {

    @Test
    fun eachEntryOpensItsScreen() {
        val app = RuntimeEnvironment.getApplication()
        OaSession.logIn(OaSession.newUser())
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val home = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().get()
        home.findViewById<View>(R.id.mTabConversation).performClick()
        OaSession.waitFor { home.supportFragmentManager.fragments.any { it is ConversationFragment && it.isVisible } }
        val tab = home.supportFragmentManager.fragments.filterIsInstance<ConversationFragment>()[0]

        fun pick(entry: Int): Intent {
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

        assertEquals(RichScanActivity::class.java.name, pick(R.id.mHomeScan).component!!.className)
        assertEquals(AddFriendsMainActivity::class.java.name, pick(R.id.mHomeAddFriend).component!!.className)
        assertEquals(GroupCreateActivity::class.java.name, pick(R.id.mHomeCreateGroup).component!!.className)
        val chat = pick(R.id.mHomeFileHelper)
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals("cchiowenjianzhushou", chat.getStringExtra("conversation_id"))
    }
}
