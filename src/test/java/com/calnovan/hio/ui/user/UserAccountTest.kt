package com.calnovan.hio.ui.user

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.CryptoUtils
import com.calnovan.park.base.utils.AccountHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The signed-in user's account jobs: nickname, password, log out, each through its screen against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserAccountTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Opens the screen of a route as the program does. */
    private fun <T : Activity> route(path: String, type: Class<T>): T {
        ARouter.getInstance().build(path).navigation(app)
        var intent: Intent? = null
        StandIn.await("$path starts") { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun nextScreen(): String? = shadowOf(app).peekNextStartedActivity()?.component?.className

    @Test
    fun nicknameIsSaved() {
        val token = StandIn.logInNewUser()
        val screen = Robolectric.buildActivity(NickNameActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.mNickNameEditView).setText("  Mei  ")
        screen.findViewById<View>(R.id.mEnsureView).performClick()
        StandIn.await("the name is saved") {
            StandIn.platform("platform/userInfo/getUserInfo", token, "mobile" to AccountHelper.getMobile())
                    .getAsJsonObject("result")["name"].let { !it.isJsonNull && it.asString == "Mei" }
        }
    }

    /** A new user types the old password, a new one and its confirmation, and confirms; gives their mobile. */
    private fun changePassword(newPassword: String, confirmation: String): String {
        StandIn.logInNewUser()
        val mobile = AccountHelper.getMobile()!!
        val screen = route("/hio/updatePassword", UpdatePassWordActivity::class.java)
        screen.findViewById<EditText>(R.id.itemOldPassword).setText("secret12")
        screen.findViewById<EditText>(R.id.itemNewPassword).setText(newPassword)
        screen.findViewById<EditText>(R.id.itemNewPasswordConfirm).setText(confirmation)
        screen.findViewById<View>(R.id.btnConfirm).performClick()
        return mobile
    }

    @Test
    fun passwordIsChangedThenTheLoginScreenOpens() {
        val mobile = changePassword("better123", "better123")
        StandIn.await("the login screen opens") { nextScreen() == LoginActivity::class.java.name }
        val login = StandIn.platform("platform/parkLogin", null, "mobile" to mobile, "password" to CryptoUtils.encrypt("better123"))
        assertEquals(200, login["status"].asInt)
    }

    @Test
    fun aMismatchedConfirmationKeepsThePassword() {
        val mobile = changePassword("better123", "better124")
        StandIn.await("the click is handled") { true }
        assertEquals(app.getString(R.string.mine_modify_psw_not_equal),
                ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.calnovan.park.base.R.id.mToastContent)?.text?.toString())
        val login = StandIn.platform("platform/parkLogin", null, "mobile" to mobile, "password" to CryptoUtils.encrypt("secret12"))
        assertEquals(200, login["status"].asInt)
    }

    @Test
    fun logOutEndsTheSession() {
        val token = StandIn.logInNewUser()
        val screen = route("/hio/userlogout", UserLogoutDialogActivity::class.java)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StandIn.await("the dialog screen closes") { screen.isFinishing }
        assertEquals("", AccountHelper.getToken().orEmpty())
        assertEquals(2901, StandIn.platform("platform/userInfo/getUserInfo", token, "mobile" to "x")["status"].asInt)
    }
}
