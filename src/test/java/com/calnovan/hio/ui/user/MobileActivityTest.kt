package com.calnovan.hio.ui.user

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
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

/** Registering and resetting a forgotten password by SMS code, from the login screen's links. */
@RunWith(RobolectricTestRunner::class)
class MobileActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun next(): Intent {
        var intent: Intent? = null
        StandIn.await("the next screen starts") { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /** From the login screen's link through the mobile and SMS-code step to the password screen, which sets [password]. */
    private fun setPassword(link: Int, mobile: String, password: String) {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(link).performClick()
        val step = Robolectric.buildActivity(MobileActivity::class.java, next()).setup().get()
        step.findViewById<EditText>(R.id.etMobile).setText(mobile)
        val getCode = step.findViewById<TextView>(R.id.mRegisterGetCodeView)
        getCode.performClick()
        StandIn.await("the code is sent") { getCode.text != app.getString(R.string.user_register_get_identifying_code) }
        step.findViewById<EditText>(R.id.etMobileCode).setText(StandIn.smsCode(mobile))
        step.findViewById<View>(R.id.btNext).performClick()
        val screen = Robolectric.buildActivity(PasswordActivity::class.java, next()).setup().get()
        screen.findViewById<EditText>(R.id.mNewPasswordEditView).setText(password)
        screen.findViewById<CheckBox>(R.id.checkboxAgreement).isChecked = true
        screen.findViewById<View>(R.id.btnLogin).performClick()
        StandIn.await("the account logs in") { AccountHelper.getMobile() == mobile && !AccountHelper.getToken().isNullOrEmpty() && AccountHelper.isLoggedIn() }
    }

    private fun loginStatus(mobile: String, password: String) =
            StandIn.platform("platform/parkLogin", null, "mobile" to mobile, "password" to CryptoUtils.encrypt(password))["status"].asInt

    @Test
    fun registerBySmsCode() {
        val mobile = StandIn.newMobile()
        setPassword(R.id.tvRegisterAccount, mobile, "secret34")
        assertEquals(200, loginStatus(mobile, "secret34"))
    }

    @Test
    fun forgottenPasswordIsResetBySmsCode() {
        val mobile = StandIn.register("old12345")
        setPassword(R.id.tvForgetPsw, mobile, "new12345")
        assertEquals(200, loginStatus(mobile, "new12345"))
        assertEquals(40000, loginStatus(mobile, "old12345"))
    }
}
