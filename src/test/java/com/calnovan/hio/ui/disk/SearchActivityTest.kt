package com.calnovan.hio.ui.disk

import com.calnovan.hio.ui.disk.DiskUser.Companion.await
import com.calnovan.hio.ui.disk.DiskUser.Companion.shownNames
import kotlinx.android.synthetic.main.disk_search_activity.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Searching the personal disk from its search screen (mode 0) lists the files whose names hold the word. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    @Test
    fun typedWordListsTheMatchingFiles() {
        val user = DiskUser()
        listOf("Budget 2026", "Holiday", "Budget draft").forEach { user.call("disk/personalFile/newDirectory", "fileFullName" to it) }
        val activity = Robolectric.buildActivity(SearchActivity::class.java,
                SearchActivity.newIntent(RuntimeEnvironment.getApplication(), 0)).setup().visible().get()

        activity.diskSearchEditText.setText("Budget")

        await("the search's answer") { activity.results.isNotEmpty() || activity.tvSearchNoResultTips.text.isNotEmpty() }
        assertEquals(listOf("Budget 2026", "Budget draft"), shownNames(activity.mCloudSearchRv))
    }
}
