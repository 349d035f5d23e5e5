package com.calnovan.park.xinzhou.ui

import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.helper.AccountPreferences
import com.calnovan.testsupport.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The community list shows the server's communities; a tap keeps the chosen one and goes on to the park's main screen. */
@RunWith(RobolectricTestRunner::class)
class CommunitySelectActivityTest {

    @Test
    fun listsTheCommunitiesAndATapChoosesOne() {
        val screen = Robolectric.buildActivity(CommunitySelectActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerArea)
        Host.until("the community list") { (list.adapter?.itemCount ?: 0) > 0 }
        Host.layout(screen)

        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvCommunityName).text.toString() }
        assertEquals(listOf("一号园区", "二号园区", "科技园区"), names)

        list.getChildAt(1).performClick()

        assertEquals("2", AccountHelper.getCommunityId())
        assertEquals("二号园区", AccountPreferences.communityInfo!!.name)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(screen.isFinishing)
    }
}
