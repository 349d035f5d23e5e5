package com.calnovan.hio.ui.speech

import android.Manifest
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.ui.home.OaSession
import com.calnovan.testsupport.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The voice assistant: the phrase the recogniser hears leads to its action (“签到” signs the user in where they are). */
@RunWith(RobolectricTestRunner::class)
class SpeechActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun quiet() {
        listOf("baidu.speech.text", "baidu.location.latitude", "baidu.location.longitude", "baidu.location.address").forEach { System.clearProperty(it) }
    }

    @Test
    fun spokenSignInSignsTheUserIn() {
        val user = OaSession.logIn(OaSession.newUser())
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE)
        System.setProperty("baidu.location.latitude", "39.9")
        System.setProperty("baidu.location.longitude", "116.4")
        System.setProperty("baidu.location.address", "Park Road 1")
        System.setProperty("baidu.speech.text", "签到")

        val speech = Robolectric.buildActivity(SpeechActivity::class.java, SpeechActivity.createIntent(app)).setup().get()
        val list = speech.findViewById<RecyclerView>(R.id.mSpeechRecyclerView)
        var shown = emptyList<String>()
        OaSession.waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 720, 2000)
            shown = Host.texts(list)
            shown.any { it.startsWith("签到成功") }
        }
        val day = OaSession.post("hr/kq/hrKqSign/querySignInfoForIm", user, "userId" to user.id, "tendId" to "hio_tend2")
        assertEquals("Park Road 1", day["signInAddress"].asString)
        assertEquals(app.getString(R.string.speech_sign_in_success, day["signInTime"].asString), shown.first { it.startsWith("签到成功") })
    }
}
