package com.calnovan.hio.ui.chat

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import com.calnovan.hio.R
import com.calnovan.hio.data.disk.FlowUserItem
import com.calnovan.hio.ui.chat.ChatUsers.Companion.await
import com.calnovan.hio.ui.chat.ChatUsers.Companion.row
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The users an H5 page names are picked in ChoiceUserActivity; the group made of them opens with the page's text. */
@RunWith(RobolectricTestRunner::class)
class ChoiceUserActivityTest {
    private val users = ChatUsers()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun shutDown() = users.shutDown()

    @Test
    fun usersPickedForThePageMakeTheGroupItsTextGoesTo() {
        val bob = users.peer()
        val carol = users.peer()
        users.appUser()
        // as BrowserActivity hands them over from the page's "thirdUserIdList"
        val named = arrayListOf(FlowUserItem(bob.imId, null, "buyer", "bob", 0, 0),
                FlowUserItem(carol.imId, null, "seller", "carol", 0, 0))
        val choice = Robolectric.buildActivity(ChoiceUserActivity::class.java,
                ChoiceUserActivity.createIntent(app, named, "order 42 needs approval")).setup().get()
        val list = choice.findViewById<RecyclerView>(R.id.mUserRecyclerView)
        await("the page's users are listed") { choice.items.count { it.itemType == 0 } == 2 }

        // the select-all row
        row(list, 1).performClick()
        val next = choice.findViewById<View>(R.id.mNextStepView)
        assertEquals(true, next.isEnabled)
        // the screen may also hand over once its list is loaded: the last screen started is the one of the tap
        while (shadowOf(app).nextStartedActivity != null) Unit
        next.performClick()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(GroupCreateActivity::class.java.name, started.component?.className)
        val create = Robolectric.buildActivity(GroupCreateActivity::class.java, started).setup().get()
        await("the picked users are the group's members") { create.currentMembers.size == 2 }
        assertEquals(setOf(bob.imId, carol.imId), create.currentMembers.toSet())
        create.findViewById<EditText>(R.id.mGroupNameEditText).setText("order 42")
        create.findViewById<View>(R.id.mActionMenuText).performClick()

        var chat: android.content.Intent? = null
        await("the group's chat opens") {
            chat = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == ChatActivity::class.java.name } ?: chat
            chat != null
        }
        assertEquals("order 42 needs approval", chat!!.getStringExtra("ext_msg"))
    }
}
