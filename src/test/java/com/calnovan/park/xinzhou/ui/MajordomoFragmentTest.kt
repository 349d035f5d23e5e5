package com.calnovan.park.xinzhou.ui

import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.calnovan.park.xinzhou.ParkTestUser
import com.calnovan.park.xinzhou.R
import com.calnovan.testsupport.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The butler tab: the park's services by kind and its picks; a service for enterprise members sends a user of no enterprise to join one. */
@RunWith(RobolectricTestRunner::class)
class MajordomoFragmentTest {

    private fun rows(host: FragmentActivity, list: RecyclerView, id: Int): List<View> {
        Host.layout(host)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<TextView>(id) != null }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun servicesShowAndAnEnterpriseServiceLeadsToJoiningOne() {
        val app = RuntimeEnvironment.getApplication()
        Host.resetRouter(app)
        ParkTestUser.login()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MajordomoFragment.newInstance()).commitNow()
        val right = host.findViewById<RecyclerView>(R.id.rvRightClassify)
        Host.until("the park's services") { rows(host, right, R.id.tvMajorName).size == 4 }
        assertEquals(listOf("园区服务"), rows(host, host.findViewById(R.id.rvLeftSection), R.id.tvLeftSection).map { text(it, R.id.tvLeftSection) })
        assertEquals(listOf("访客预约", "会议室", "报修", "合同下载"), rows(host, right, R.id.tvMajorName).map { text(it, R.id.tvMajorName) })
        assertEquals(listOf("一号园区创业沙龙"), rows(host, right, R.id.tvTitle).map { text(it, R.id.tvTitle) })

        // an open service opens its page
        rows(host, right, R.id.tvMajorName)[0].performClick()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("BROWSER_URL_KEY")!!.contains("/h5/service/0"))

        // the repair service is for enterprise members: this user has joined none, so the join screen opens
        rows(host, right, R.id.tvMajorName)[2].performClick()
        Host.until("the join screen") { shadowOf(app).peekNextStartedActivity() != null }
        val join = shadowOf(app).nextStartedActivity
        assertEquals(JoinEnterPriseActivity::class.java.name, join.component!!.className)
        val joinUrl = join.getStringExtra("major_domo_join_enterprise_url")!!
        assertTrue(joinUrl, joinUrl.contains("/app/user_login/add_company.html"))

        val screen = Robolectric.buildActivity(JoinEnterPriseActivity::class.java, Intent(join)).setup().get()
        screen.findViewById<View>(R.id.mAddEnterPrise).performClick()
        val add = shadowOf(app).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, add.component!!.className)
        assertTrue(add.getStringExtra("BROWSER_URL_KEY")!!.contains("add_company.html"))
    }
}
