package com.calnovan.park.xinzhou.ui

import android.app.Activity
import android.content.Intent
import com.calnovan.hio.ui.user.UpdatePassWordActivity
import com.calnovan.park.xinzhou.ParkTestUser
import com.calnovan.park.xinzhou.R
import com.calnovan.start.ProgramStart
import com.calnovan.testsupport.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Settings -> account settings of the logged-in park user: the masked mobile, and its items open the program's change-mobile and change-password screens. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingActivityTest {

    private fun opened(from: Activity, item: Int): Intent {
        from.findViewById<android.view.View>(item).performClick()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    @Test
    fun accountSettingsShowTheMaskedMobileAndOpenItsChanges() {
        Host.resetRouter(RuntimeEnvironment.getApplication())
        val user = ParkTestUser.login()
        val mobile = user.mobile

        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val account = opened(settings, R.id.itemAccountSetting)
        assertEquals(AccountSettingActivity::class.java.name, account.component!!.className)
        val screen = Robolectric.buildActivity(AccountSettingActivity::class.java, account).setup().get()
        val masked = mobile.substring(0, 3) + "****" + mobile.substring(7)
        assertTrue(ProgramStart.texts(screen).toString(), ProgramStart.texts(screen).contains(masked))

        assertEquals(ModifyMobileActivity::class.java.name, opened(screen, R.id.itemModifyMobile).component!!.className)
        assertEquals(UpdatePassWordActivity::class.java.name, opened(screen, R.id.itemModifyPassword).component!!.className)
    }
}
