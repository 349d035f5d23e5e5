package com.calnovan.hio.ui.user

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnovan.hio.R
import com.calnovan.park.base.utils.AccountHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Logs in through the login screen, opened by its route, against the HTTP stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private fun open(): LoginActivity {
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().build("/hio/login").navigation(app)
        var intent: android.content.Intent? = null
        StandIn.await("the route starts the login screen") { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    private fun logIn(activity: LoginActivity, mobile: String, password: String) {
        activity.findViewById<EditText>(R.id.etMobile).setText(mobile)
        activity.findViewById<EditText>(R.id.etPSW).setText(password)
        activity.findViewById<View>(R.id.btnLogin).performClick()
    }

    private fun toast(): String? =
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.calnovan.park.base.R.id.mToastContent)?.text?.toString()

    @Test
    fun logInStoresTheTokenTheServerIssued() {
        val mobile = StandIn.register("secret12")
        val activity = open()
        logIn(activity, mobile, "secret12")
        val app = RuntimeEnvironment.getApplication()
        StandIn.await("the main route opens") { shadowOf(app).peekNextStartedActivity() != null }
        val reply = StandIn.platform("platform/userInfo/getUserInfo", AccountHelper.getToken(), "mobile" to mobile)
        assertEquals(reply.toString(), 200, reply["status"].asInt)
        assertEquals(mobile, reply.getAsJsonObject("result")["mobile"].asString)
    }

    @Test
    fun wrongPasswordIsRefusedThenACaptchaIsAsked() {
        val mobile = StandIn.register("secret12")
        val activity = open()
        val captcha = activity.findViewById<View>(R.id.mIdentifyingImageView)
        for (i in 1..3) {
            ShadowToast.reset()
            logIn(activity, mobile, "wrong$i")
            StandIn.await("the refusal is shown") { toast() != null }
            assertEquals("账号或密码错误", toast())
            assertNotEquals(View.VISIBLE, captcha.visibility)
            Thread.sleep(1100) // the login button takes one click a second
        }
        logIn(activity, mobile, "secret12")
        ShadowToast.reset()
        StandIn.await("the captcha is shown") { captcha.visibility == View.VISIBLE && toast() != null }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.mIdentifyingCodeEditText).visibility)
        assertEquals("请输入正确的图形验证码", toast())
    }
}
