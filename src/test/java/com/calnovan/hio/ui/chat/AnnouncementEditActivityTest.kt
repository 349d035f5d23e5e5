package com.calnovan.hio.ui.chat

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.ui.chat.ChatUsers.Companion.await
import com.fenmelix.sdk.EMClient
import com.fenmelix.sdk.core.bean.group.EMGroupOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A group's announcement: written in AnnouncementEditActivity, it reaches the members and AnnouncementActivity shows it. */
@RunWith(RobolectricTestRunner::class)
class AnnouncementEditActivityTest {
    private val users = ChatUsers()

    @After
    fun shutDown() = users.shutDown()

    @Test
    fun savedAnnouncementIsWhatTheGroupShowsAfterwards() {
        val bob = users.peer()
        val carol = users.peer()
        users.appUser()
        val groupId = EMClient.groupManager().createGroup("team", "", "", mutableListOf(bob.imId, carol.imId), "",
                EMGroupOptions()).groupId
        val app = RuntimeEnvironment.getApplication()
        val edit = Robolectric.buildActivity(AnnouncementEditActivity::class.java,
                AnnouncementEditActivity.createIntent(app, groupId, "")).setup().get()

        edit.findViewById<EditText>(R.id.mAnnouncementEditText).setText("  lunch at noon  ")
        edit.findViewById<View>(R.id.mActionMenuText).performClick()

        await("the announcement is saved") { edit.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        await("bob hears of the announcement") { bob.groupEvents.any { it.first == "onAnnouncementChanged" } }
        assertEquals(listOf(groupId, "lunch at noon"),
                bob.groupEvents.single { it.first == "onAnnouncementChanged" }.second.take(2))
        val shown = Robolectric.buildActivity(AnnouncementActivity::class.java, AnnouncementActivity.createIntent(app, groupId))
                .setup().get().findViewById<TextView>(R.id.mAnnouncementTextView)
        await("the group shows the announcement") { shown.text.toString() == "lunch at noon" }
    }
}
