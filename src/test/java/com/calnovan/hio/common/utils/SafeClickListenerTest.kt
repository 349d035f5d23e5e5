package com.calnovan.hio.common.utils

import android.app.Application
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SafeClickListenerTest {

    @Test
    fun secondTapWithinTheIntervalIsDroppedAndALaterTapPasses() {
        var clicks = 0
        val view = View(RuntimeEnvironment.getApplication())
        view.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View) {
                clicks++
            }
        })

        view.performClick()
        ShadowSystemClock.advanceBy(Duration.ofMillis(SafeClickListener.MIN_CLICK_INTERVAL - 1))
        view.performClick()
        assertEquals(1, clicks)

        ShadowSystemClock.advanceBy(Duration.ofMillis(SafeClickListener.MIN_CLICK_INTERVAL))
        view.performClick()
        assertEquals(2, clicks)
    }
}
