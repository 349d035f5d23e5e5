package com.calnovan.park.xinzhou.router

import android.app.Activity
import android.widget.TextView
import com.calnovan.hio.ui.user.LoginActivity
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.ui.AdvertisementActivity
import com.calnovan.testsupport.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The program's Application registers the routes at its start; a route path opens its screen with the extras. */
@RunWith(RobolectricTestRunner::class)
class ParkRouterTest {

    private lateinit var caller: Activity

    @Before
    fun start() {
        Host.resetRouter(RuntimeEnvironment.getApplication())
        caller = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun adRouteOpensTheAdScreenWithItsCountdownAndClosesTheCaller() {
        ParkRouter.openAd(caller, 5, "http://images.example/ad.png", "http://portal.example/ad")

        val intent = shadowOf(caller).nextStartedActivity
        assertEquals(AdvertisementActivity::class.java.name, intent.component!!.className)
        assertEquals(5, intent.getIntExtra("AD_KEY_COUNT_DOWN_TIME", 0))
        assertEquals("http://images.example/ad.png", intent.getStringExtra("AD_KEY_IMAGE_URL"))
        assertEquals("http://portal.example/ad", intent.getStringExtra("AD_KEY_AD_URL"))
        assertTrue(caller.isFinishing)

        val ad = Robolectric.buildActivity(AdvertisementActivity::class.java, intent).setup().get()
        val skip = ad.findViewById<TextView>(R.id.tvSkipAdvertisement)
        val first = ad.getString(R.string.main_advertisement_count_down, 3L)
        Host.until("the countdown's first tick") { skip.text.toString() == first }
    }

    @Test
    fun loginRouteForAResultCarriesTheResultFlagAndRequestCode() {
        ParkRouter.openLoginForResult(caller, 7)

        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, started.intent.component!!.className)
        assertEquals(7, started.requestCode)
        assertEquals("OK", started.intent.getStringExtra("LOGIN_ACTIVITY_START_FOR_RESULT"))
    }
}
