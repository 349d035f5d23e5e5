package com.calnovan.hio.ui.sports

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.ui.home.OaSession
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RankingActivityTest {

    @Test
    fun rankingListsTheDaysWalkersAndALikeReachesTheFriend() {
        val friend = OaSession.newUser()
        val day = OaSession.post("platform/running/index", friend, "steps" to 12345, "runDate" to null, "clientDate" to "2099-01-01")
                .get("runDate").asString
        val me = OaSession.logIn(OaSession.newUser())
        val activity = Robolectric.buildActivity(RankingActivity::class.java,
                RankingActivity.createIntent(RuntimeEnvironment.application, time = day)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.mRankingRecyclerView)
        // the top cover is most of a screen tall: scroll each row into view to find it
        fun row(name: String): View? {
            for (position in 0 until (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(position)
                list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 720, 1280)
                val view = list.findViewHolderForAdapterPosition(position)?.itemView
                if (view?.findViewById<TextView>(R.id.mRankingListName)?.text?.toString() == name) return view
            }
            return null
        }
        try {
            OaSession.waitFor { row(friend.mobile) != null }
        } catch (e: AssertionError) {
            throw AssertionError("toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " items=" + list.adapter?.itemCount + " children=" + list.childCount
                    + " names=" + (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.mRankingListName)?.text })
        }
        val friendRow = row(friend.mobile)!!
        assertEquals("12345", friendRow.findViewById<TextView>(R.id.mRankingListStepNumber).text.toString())
        assertEquals("0", friendRow.findViewById<TextView>(R.id.mRankingListLikeNumber).text.toString())
        // my own row comes right after the spacer
        assertEquals(1, list.getChildAdapterPosition(row(me.mobile)!!))

        friendRow.findViewById<View>(R.id.mRankingListLikeClick).performClick()
        assertEquals("1", row(friend.mobile)!!.findViewById<TextView>(R.id.mRankingListLikeNumber).text.toString())
        OaSession.waitFor { OaSession.post("platform/running/detail", friend, "steps" to 0, "runDate" to day, "clientDate" to day).get("praiseCount").asInt == 1 }
    }
}
