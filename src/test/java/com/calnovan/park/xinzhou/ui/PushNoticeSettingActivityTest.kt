package com.calnovan.park.xinzhou.ui

import android.support.v7.widget.SwitchCompat
import com.calnovan.park.xinzhou.ParkTestUser
import com.calnovan.park.xinzhou.ParkTestUser.Companion.settleUntil
import com.calnovan.park.xinzhou.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Settings -> push notices: the switches show the user's settings on the server and a tap changes that one there. */
@RunWith(RobolectricTestRunner::class)
class PushNoticeSettingActivityTest {

    @Test
    fun switchesShowAndChangeTheServerSettings() {
        val user = ParkTestUser.login()
        user.park("v1/message/setNotification", "{\"type\":3,\"isOpen\":false}")
        val activity = Robolectric.buildActivity(PushNoticeSettingActivity::class.java).setup().get()
        val platform = activity.findViewById<SwitchCompat>(R.id.switchPlatformNotice)
        val system = activity.findViewById<SwitchCompat>(R.id.switchSysNotice)
        settleUntil { system.isChecked }
        assertFalse(platform.isChecked)
        assertTrue(system.isChecked)

        system.performClick()
        settleUntil { !user.park("v1/message/notificationSetting").get("isSysNotification").asBoolean }
        val stored = user.park("v1/message/notificationSetting")
        assertFalse(stored.get("isSysNotification").asBoolean)
        assertTrue(stored.get("isReceiveNotification").asBoolean)
        assertTrue(stored.get("isInteractNotification").asBoolean)
    }
}
