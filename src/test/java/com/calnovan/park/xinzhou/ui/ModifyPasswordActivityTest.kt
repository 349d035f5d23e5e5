package com.calnovan.park.xinzhou.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calnovan.park.xinzhou.ParkTestUser
import com.calnovan.park.xinzhou.ParkTestUser.Companion.settleUntil
import com.calnovan.park.xinzhou.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Account settings -> change password: checked on the screen, then by the server against the old one. */
@RunWith(RobolectricTestRunner::class)
class ModifyPasswordActivityTest {

    private fun ModifyPasswordActivity.submit(old: String, new: String, confirm: String) {
        findViewById<EditText>(R.id.itemOldPassword).setText(old)
        findViewById<EditText>(R.id.itemNewPassword).setText(new)
        findViewById<EditText>(R.id.itemNewPasswordConfirm).setText(confirm)
        findViewById<View>(R.id.btnConfirm).performClick()
    }

    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.mToastContent)?.text?.toString()

    @Test
    fun changedPasswordLogsInAndSendsToLogin() {
        val user = ParkTestUser.login()
        val activity = Robolectric.buildActivity(ModifyPasswordActivity::class.java).setup().get()
        activity.submit(ParkTestUser.PASSWORD, "xyz98765", "xyz98765")
        settleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals(activity.getString(R.string.mine_modify_psw_success), toast())
        assertNotNull(ParkTestUser.logIn(user.mobile, "xyz98765"))
        assertNull(ParkTestUser.logIn(user.mobile, ParkTestUser.PASSWORD))
    }

    @Test
    fun refusedChangesKeepThePassword() {
        val user = ParkTestUser.login()
        val activity = Robolectric.buildActivity(ModifyPasswordActivity::class.java).setup().get()
        activity.submit(ParkTestUser.PASSWORD, "xyz98765", "xyz98766")
        assertEquals(activity.getString(R.string.mine_modify_psw_not_equal), toast())
        activity.submit(ParkTestUser.PASSWORD, "12345678", "12345678")
        assertEquals(activity.getString(R.string.login_register_password_error), toast())
        activity.submit("wrong111", "xyz98765", "xyz98765")
        settleUntil { toast() == "原密码错误" }
        assertEquals("原密码错误", toast())
        assertFalse(activity.isFinishing)
        assertNotNull(ParkTestUser.logIn(user.mobile, ParkTestUser.PASSWORD))
    }
}
