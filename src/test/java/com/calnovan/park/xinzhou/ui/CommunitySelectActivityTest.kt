package com.calnovan.park.xinzhou.ui

import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.park.xinzhou.ParkTestUser.Companion.settleUntil
import com.calnovan.park.xinzhou.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Choosing the park: the server's communities, searched by keyword; a choice is kept and opens the park main. */
@RunWith(RobolectricTestRunner::class)
class CommunitySelectActivityTest {

    @Test
    fun searchedCommunityIsChosenAndOpensMain() {
        val activity = Robolectric.buildActivity(CommunitySelectActivity::class.java).setup().get()
        settleUntil { activity.communities.size == 3 }
        assertEquals(3, activity.communities.size)
        // nothing chosen yet: back stays on this screen
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertFalse(activity.isFinishing)
        assertNull(AccountHelper.getCommunity())

        val search = activity.findViewById<EditText>(R.id.editSearchCommunity)
        search.setText(" 科技 ")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settleUntil { activity.communities.size == 1 }
        assertEquals(listOf("科技园区"), activity.communities.map { it.name })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rlSelectCommunityContainer).visibility)

        val list = activity.findViewById<RecyclerView>(R.id.recyclerArea)
        list.measure(0, 0)
        list.layout(0, 0, 720, 1280)
        list.getChildAt(0).performClick()
        assertEquals("3", AccountHelper.getCommunity()!!.id)
        assertEquals(MainActivity::class.java.name,
                shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}
