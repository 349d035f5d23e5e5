package com.calnovan.hio.ui.sports

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.ui.home.OaSession
import com.calnovan.testsupport.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Sports: the likes I got on a day, and my sports screen hiding me from the ranking. */
@RunWith(RobolectricTestRunner::class)
class SportsJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val day = "2098-06-0" + (1 + (System.nanoTime() % 9))

    @Test
    fun likesFromOthersAreListed() {
        val me = OaSession.logIn(OaSession.newUser())
        val friend = OaSession.newUser()
        OaSession.post("platform/userInfo/updUserInfo", friend, "name" to "Walker Wu")
        OaSession.post("platform/running/index", me, "steps" to 8000, "clientDate" to day)
        OaSession.post("platform/running/praise", friend, "bePraiseUid" to me.id, "runDate" to day)

        val screen = Robolectric.buildActivity(FriendLikeActivity::class.java,
                FriendLikeActivity.newIntent(app, day, "hio_tend2")).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.mFriendLikeRecyclerView)
        OaSession.waitFor { Host.layout(screen); list.childCount == 1 }
        assertEquals("Walker Wu", list.getChildAt(0).findViewById<TextView>(R.id.mFriendLikeName).text.toString())
    }

    @Test
    fun mySportsHiddenFromTheRanking() {
        val me = OaSession.logIn(OaSession.newUser())
        OaSession.post("platform/running/index", me, "steps" to 9000, "clientDate" to day)
        val mine = Ranking(sort = 1, userName = me.mobile, stepNum = 9000, userId = me.id, openRun = 1, runDate = day)
        val screen = Robolectric.buildActivity(SportsMineActivity::class.java,
                SportsMineActivity.createIntent(app, mine, "hio_tend2")).setup().get()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.mMySportsSort).visibility)

        screen.findViewById<View>(R.id.mMySportsMore).performClick()
        OaSession.waitFor { screen.supportFragmentManager.findFragmentByTag("sports_more")?.view != null }
        screen.supportFragmentManager.findFragmentByTag("sports_more")!!.view!!.findViewById<View>(R.id.mDialogHideSportsView).performClick()
        OaSession.waitFor { screen.findViewById<View>(R.id.mMySportsSortGone).visibility == View.VISIBLE }
        val ranked = OaSession.post("platform/running/ranking", me, "runDate" to day, "pageNum" to 1, "pageSize" to 20)
                .getAsJsonArray("list").map { it.asJsonObject["uid"].asString }
        assertFalse(ranked.contains(me.id))
    }
}
