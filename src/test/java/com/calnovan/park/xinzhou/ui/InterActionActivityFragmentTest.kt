package com.calnovan.park.xinzhou.ui

import android.os.SystemClock
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.calnovan.park.xinzhou.ParkTestUser
import com.calnovan.park.xinzhou.R
import com.calnovan.testsupport.Host
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The park's activity list loads when shown; a pull-down reloads it, here after the user moved to another park. */
@RunWith(RobolectricTestRunner::class)
class InterActionActivityFragmentTest {

    @Test
    fun pullDownReloadsTheListOfTheCurrentPark() {
        ParkTestUser.pickPark(0)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, InterActionActivityFragment()).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.mMyContentView)
        // shown, the screen asks twice (its first load and its return to view): both answers are in before the pull
        Host.until("the first park's activities") { titles(host, list).let { it.isNotEmpty() && it.all { t -> t == "一号园区创业沙龙" } } }
        Thread.sleep(500)

        ParkTestUser.pickPark(1)
        val refresh = host.findViewById<View>(R.id.refreshLayout)
        val start = SystemClock.uptimeMillis()
        for ((i, y) in listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 400f,
                MotionEvent.ACTION_MOVE to 600f, MotionEvent.ACTION_UP to 600f).withIndex()) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 20L, y.first, 100f, y.second, 0))
        }

        Host.until("the second park's activities") { titles(host, list) == listOf("二号园区创业沙龙") }
    }

    private fun titles(host: FragmentActivity, list: RecyclerView): List<String> {
        Host.layout(host)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.mActivityTitle)?.text?.toString() }
    }
}
