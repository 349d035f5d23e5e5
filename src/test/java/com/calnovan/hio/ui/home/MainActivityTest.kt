package com.calnovan.hio.ui.home

import android.Manifest
import android.support.v7.widget.RecyclerView
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.data.nework.RevisedWorkSportsVO
import com.calnovan.hio.ui.nework.RevisedWorkFragment
import com.calnovan.hio.ui.speech.SpeechActivity
import com.calnovan.hio.ui.sports.RankingActivity
import com.calnovan.hio.ui.contacts.CreateCompanyDetailActivity
import com.calnovan.hio.ui.user.AboutActivity
import android.widget.TextView
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.testsupport.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun logIn() {
        OaSession.logIn(OaSession.newUser())
        // granted, so the home asks for nothing on start
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    }

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(RuntimeEnvironment.application)).setup().get()

    private fun nextStarted(activity: MainActivity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun tabsSwitchAndTheContactsGuideOpensOnce() {
        val activity = start()
        assertTrue(activity.findViewById<View>(R.id.mTabConversation).isSelected)
        activity.findViewById<View>(R.id.mTabContacts).performClick()
        assertEquals(MainGuideContactsActivity::class.java.name, nextStarted(activity))
        activity.findViewById<View>(R.id.mTabWork).performClick()
        OaSession.waitFor { activity.supportFragmentManager.fragments.any { it is RevisedWorkFragment && it.isVisible } }
        assertTrue(activity.findViewById<View>(R.id.mTabWork).isSelected)
        assertEquals(2, AccountHelper.getMainOaCurrentPage())
        activity.findViewById<View>(R.id.mTabContacts).performClick()
        assertNull(nextStarted(activity))
        // the next start opens the tab last shown
        activity.findViewById<View>(R.id.mTabWork).performClick()
        assertTrue(start().findViewById<View>(R.id.mTabWork).isSelected)
    }

    @Test
    fun workTabWithoutCompanyOffersToCreateOneAndTheVoiceAssistant() {
        val activity = start()
        activity.findViewById<View>(R.id.mTabWork).performClick()
        // both show until the company answer comes: then the date area goes
        OaSession.waitFor { activity.findViewById<View>(R.id.cl_work_date_container)?.visibility == View.GONE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rlWorkBgContainer).visibility)
        activity.findViewById<View>(R.id.tvCreateCompany).performClick()
        assertEquals(CreateCompanyDetailActivity::class.java.name, nextStarted(activity))
        activity.findViewById<View>(R.id.mDragFloatButtonView).performClick()
        assertEquals(SpeechActivity::class.java.name, nextStarted(activity))
    }

    @Test
    fun sportsCardOpensTheRanking() {
        val activity = start()
        activity.findViewById<View>(R.id.mTabWork).performClick()
        OaSession.waitFor { activity.findViewById<RecyclerView>(R.id.work_recycler_view)?.adapter != null }
        val list = activity.findViewById<RecyclerView>(R.id.work_recycler_view)
        // the board as the presenter hands it over
        activity.supportFragmentManager.fragments.filterIsInstance<RevisedWorkFragment>()[0].showItems(listOf(RevisedWorkSportsVO(3, 4321)))
        var card: View? = null
        OaSession.waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 720, 4000)
            card = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.text_view_look_all) != null }
            card != null
        }
        assertEquals("4321", card!!.findViewById<android.widget.TextView>(R.id.text_view_sports_count).text.toString())
        card!!.findViewById<View>(R.id.text_view_look_all).performClick()
        assertEquals(RankingActivity::class.java.name, nextStarted(activity))
    }

    @Test
    fun aboutFromTheMeTabShowsTheAppsNameAndVersion() {
        val activity = start()
        activity.findViewById<View>(R.id.mTabMine).performClick()
        OaSession.waitFor { activity.findViewById<View>(R.id.mMeAbout) != null }
        activity.findViewById<View>(R.id.mMeAbout).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, intent.component!!.className)
        val about = Robolectric.buildActivity(AboutActivity::class.java, intent).setup().get()
        val app = RuntimeEnvironment.getApplication()
        val shown = Host.texts(about.findViewById(android.R.id.content)) // the screen's own, not the action bar's title
        assertTrue(shown.toString(), app.getString(R.string.app_name) in shown)
        assertTrue(shown.toString(), shown.any { it.endsWith(app.packageManager.getPackageInfo(app.packageName, 0).versionName) })
    }
}
