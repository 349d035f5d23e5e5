package com.calnovan.park.xinzhou.ui

import android.view.View
import android.widget.ImageView
import com.calnovan.park.xinzhou.ParkTestUser
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.data.local.CompanyLatestActivityList
import com.calnovan.park.xinzhou.data.local.CompanyParkNewsList
import com.calnovan.park.xinzhou.data.local.CompanySubjectList
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.park.xinzhou.helper.AccountPreferences
import com.calnovan.start.ProgramStart
import com.calnovan.testsupport.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The park main screen's home tab: the park's banner, notices, quick services, news and activities and the unread message state, as the server holds them; a news item opens its page. */
@RunWith(RobolectricTestRunner::class)
class ParkHomeFeedTest {

    /** Every text the screen shows, laid out tall enough to hold the whole feed. */
    private fun texts(main: MainActivity): List<String> {
        val root = main.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 6000)
        return ProgramStart.texts(main)
    }

    @Test
    fun theHomeTabShowsTheParksFeedAndOpensANewsItem() {
        val app = RuntimeEnvironment.getApplication()
        Host.resetRouter(app)
        ParkTestUser.login()
        AccountPreferences.saveCommunity("1", "一号园区", null)
        val main = ProgramStart.run(MainActivity::class.java).last() as MainActivity
        val home = main.supportFragmentManager.fragments.filterIsInstance<ConversationFragment>().single()
        Host.until("the park's news on the home tab") { texts(main).contains("一号园区园区动态") }
        val shown = texts(main)
        listOf("一号园区", "一号园区：欢迎入驻", "访客预约", "会议室", "报修", "合同下载",
                app.getString(R.string.main_company_park_news), "一号园区园区动态",
                app.getString(R.string.main_company_park_activity), "一号园区创业沙龙").forEach {
            assertTrue("$it in $shown", shown.contains(it))
        }
        // the server holds no unread park message for this user: the bell is the plain one
        val bell = home.view!!.findViewById<ImageView>(R.id.imageNotice)
        Host.until("the message count") { bell.drawable != null }
        assertEquals(R.drawable.ic_main_title_notice_normal, shadowOf(bell.drawable).createdFromResId)

        // a news item opens its page in the park browser
        texts(main)
        home.view!!.findViewById<View>(R.id.clNewsItem).performClick()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("BROWSER_URL_KEY")!!.contains("/h5/park/1/news/1"))
    }

    /** A refresh that brings the same news, activity and subject sections leaves them unchanged (the feed's diff), so they are not redrawn. */
    @Test
    fun unchangedSectionsAreNotReboundOnARefresh() {
        fun sections() = listOf<MultiItemEntity>(CompanyParkNewsList("news", emptyList(), "园区动态"),
                CompanyLatestActivityList("activities", emptyList(), "园区活动"), CompanySubjectList("goods", emptyList(), "专题"))
        val diff = HomeDiffCallback(sections(), sections())
        (0..2).forEach { assertTrue("section $it", diff.areContentsTheSame(it, it)) }
    }
}
