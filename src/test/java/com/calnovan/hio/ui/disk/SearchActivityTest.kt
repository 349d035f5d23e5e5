package com.calnovan.hio.ui.disk

import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.ui.disk.DiskUser.Companion.await
import com.calnovan.hio.ui.disk.DiskUser.Companion.shownNames
import com.calnovan.hio.ui.user.StandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The personal disk's search, opened from the disk's title: the typed word lists the matching files; closed, it leaves the disk showing. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    @Test
    fun searchFromTheDiskListsTheMatchesAndClosesBackToTheDisk() {
        StandIn.logInNewUser()
        val user = DiskUser(loggedIn = true)
        listOf("Budget 2026", "Holiday", "Budget draft").forEach { user.call("disk/personalFile/newDirectory", "fileFullName" to it) }
        val diskScreen = Robolectric.buildActivity(CloudActivity::class.java, CloudActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().visible()
        val disk = diskScreen.get()
        val rows = disk.findViewById<android.support.v7.widget.RecyclerView>(R.id.mCloudContentListRv)
        await("the disk's rows") { shownNames(rows).size == 3 }
        disk.findViewById<View>(R.id.mActionMenuTwoImage).performClick()
        diskScreen.pause().stop()

        val screen = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(disk).nextStartedActivity).setup().visible()
        val search = screen.get()
        search.findViewById<android.widget.EditText>(R.id.diskSearchEditText).setText("Budget")
        await("the search's answer") { search.results.isNotEmpty() }
        assertEquals(listOf("Budget 2026", "Budget draft"), shownNames(search.findViewById(R.id.mCloudSearchRv)))

        search.findViewById<View>(R.id.mCancelTv).performClick()
        assert(search.isFinishing)
        screen.pause().stop().destroy()
        diskScreen.restart().resume()
        await("the disk's rows again") { shownNames(rows) == listOf("Budget 2026", "Holiday", "Budget draft") }
    }
}
