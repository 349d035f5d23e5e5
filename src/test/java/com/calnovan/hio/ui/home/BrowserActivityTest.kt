package com.calnovan.hio.ui.home

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.calnovan.hio.data.user.MyInfoDTO
import com.calnovan.hio.ui.contacts.BusinessCardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An H5 OA app in the hio browser: its page's calls over the JS bridge open a card and close the app. */
@RunWith(RobolectricTestRunner::class)
class BrowserActivityTest {

    private fun webViewIn(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { webViewIn(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    @Test
    fun pageCallsOverTheBridgeOpenACardAndCloseTheApp() {
        val app = RuntimeEnvironment.getApplication()
        OaSession.logIn(OaSession.newUser())
        val browser = Robolectric.buildActivity(BrowserActivity::class.java,
                BrowserActivity.createIntent(app, "http://app.example/oa/approval", "审批")).setup().get()
        val web = webViewIn(browser.window.decorView)!!
        assertEquals("http://app.example/oa/approval", shadowOf(web).lastLoadedUrl)
        // the page's side of the bridge: window.BridgeNative.send(handler, data, callbackId)
        val bridge = shadowOf(web).getJavascriptInterface("BridgeNative")
        val send = bridge.javaClass.getMethod("send", String::class.java, String::class.java, String::class.java)

        send.invoke(bridge, "jzyJsHandlers", "{\"method\":4,\"params\":{\"imUserId\":\"10042\",\"phone\":\"13900000042\"}}", null)
        OaSession.waitFor { shadowOf(browser).peekNextStartedActivity() != null }
        val card = shadowOf(browser).nextStartedActivity
        assertEquals(BusinessCardActivity::class.java.name, card.component!!.className)
        val user = card.getSerializableExtra("user") as MyInfoDTO
        assertEquals("10042", user.sid)
        assertEquals("13900000042", user.mobile)

        assertFalse(browser.isFinishing)
        send.invoke(bridge, "jzyJsHandlers", "{\"method\":15}", null)
        OaSession.waitFor { browser.isFinishing }
        assertTrue(browser.isFinishing)
    }
}
