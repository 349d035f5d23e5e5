package com.calnovan.park.xinzhou.ui

import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import com.calnovan.park.xinzhou.ParkTestUser
import com.calnovan.park.xinzhou.ParkTestUser.Companion.settleUntil
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.interaction.CompanyInteractionNewsItemVO as NewsItem
import com.calnovan.park.xinzhou.interaction.CompanyInteractionNewsTopItemVO as TopItem
import com.calnovan.start.ProgramStart
import com.calnovan.testsupport.Host
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The interaction tab's news: the first page of the chosen park's news, the pinned one first, its refresh header gone after, then the next page on load more. */
@RunWith(RobolectricTestRunner::class)
class InterActionNewsFragmentTest {

    @Test
    fun showsTheParkNewsPageByPage() {
        ParkTestUser.pickPark(1)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = InterActionNewsFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // the first page is asked for three times (lazy load, resume, the layout's auto refresh); each answer replaces the list
        var answers = 0
        fragment.mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { answers++ }
        })
        settleUntil { answers == 3 }
        val first = fragment.mAdapter.data
        assertEquals(11, first.size)
        assertEquals(TopItem::class.java, first[1].javaClass)
        assertEquals("二号园区园区动态", (first[1] as TopItem).title)
        assertEquals(12, fragment.page)
        // the auto refresh's header goes once the refresh has ended
        Host.until("the refresh header gone") { "正在刷新..." !in ProgramStart.texts(host) }

        LoadMoreListener2(fragment).onLoadMore(fragment.view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout))
        settleUntil { answers == 4 }
        assertEquals(listOf("企业动态10", "企业动态11"),
                fragment.mAdapter.data.drop(11).filterIsInstance<NewsItem>().map { it.title })
    }
}
