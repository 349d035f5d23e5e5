package com.calnovan.hio.ui.disk

import android.view.View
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

}
