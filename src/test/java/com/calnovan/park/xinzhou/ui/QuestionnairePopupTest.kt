package com.calnovan.park.xinzhou.ui

import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.calnovan.park.xinzhou.ParkTestUser
import com.calnovan.park.xinzhou.event.QuestionnaireEvent
import com.calnovan.park.xinzhou.widget.dialog.QuestionnaireDialog
import com.calnovan.start.ProgramStart
import com.calnovan.testsupport.Host
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** After the splash, the park's main screen offers the park's open questionnaires in a popup; one answered leaves it, the popup closes when none is left. */
@RunWith(RobolectricTestRunner::class)
class QuestionnairePopupTest {

    private fun popup(main: AppCompatActivity) =
            main.supportFragmentManager.fragments.filterIsInstance<QuestionnaireDialog>().firstOrNull()

    @Test
    fun theParksQuestionnaireIsOfferedOnceAfterTheSplash() {
        ParkTestUser.pickPark(1)
        val main = ProgramStart.run(MainActivity::class.java).last() as MainActivity
        Host.until("the questionnaire popup") { popup(main)?.view != null }
        val dialog = popup(main)!!
        assertEquals(listOf("2-q1"), dialog.questions.map { it.id })

        // its picture opens the questionnaire's page
        val pager = dialog.view!!.findViewById<ViewPager>(com.calnovan.park.xinzhou.R.id.dialog_viewpager)
        assertEquals(1, pager.adapter!!.count)
        Host.layout(dialog.dialog.window.decorView)
        val page = pager.getChildAt(0)
        page.findViewById<View>(com.calnovan.hio.R.id.imageView).performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getStringExtra("BROWSER_URL_KEY")!!.contains("/h5/park/2/questionnaire/1"))

        // the page reports it answered (bridge method 109): nothing is left, so the popup closes
        EventBus.getDefault().post(QuestionnaireEvent("2-q1"))
        Host.until("the popup closed") { popup(main) == null }

        // the main screen opened again (not after the splash) offers nothing
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Host.until("the main screen started") { true }
        assertEquals(null, popup(again))
    }
}
