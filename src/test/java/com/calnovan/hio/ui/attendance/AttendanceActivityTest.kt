package com.calnovan.hio.ui.attendance

import android.net.Uri
import android.view.View
import android.widget.TextView
import android.support.v7.widget.RecyclerView
import com.calnovan.hio.R
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.hio.ui.user.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Clocking in without a location fix and the business-trip sign-in (出差 on the attendance screen), through their screens against the HTTP stand-in (a clock-in from the work tab: WorkTabTest). */
@RunWith(RobolectricTestRunner::class)
class AttendanceActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun locate(address: String?) {
        if (address == null) {
            System.clearProperty("baidu.location.latitude")
            System.clearProperty("baidu.location.longitude")
        } else {
            System.setProperty("baidu.location.latitude", "39.9")
            System.setProperty("baidu.location.longitude", "116.4")
        }
        System.setProperty("baidu.location.address", address ?: "")
    }

    @After
    fun noFix() = locate(null)

    @Test
    fun withoutALocationFixNothingIsSent() {
        val token = StandIn.logInNewUser()
        val activity = Robolectric.buildActivity(AttendanceActivity::class.java, AttendanceActivity.createIntent(app)).setup().get()
        StandIn.await("today's attendance is loaded") { activity.isQueryLoaded }
        activity.findViewById<View>(R.id.mClock).performClick()
        StandIn.await("the click is handled") { true }
        assertEquals(app.getString(R.string.clock_attendance_location_failed), ShadowToast.getTextOfLatestToast())
        val day = StandIn.platform("hr/kq/hrKqSign/querySignInfoForIm", token).getAsJsonObject("result")
        assertEquals(true, day["signInTime"].isJsonNull)
    }

    @Test
    fun businessTripSignInIsListed() {
        val token = StandIn.logInNewUser()
        locate("Station Square")
        val attendance = Robolectric.buildActivity(AttendanceActivity::class.java, AttendanceActivity.createIntentForTenant(app, StandIn.TENANT)).setup().get()
        attendance.findViewById<View>(R.id.mTrip).performClick() // 出差
        val activity = Robolectric.buildActivity(BusinessTripActivity::class.java,
                shadowOf(attendance).nextStartedActivity).setup().get()
        StandIn.await("the location is shown") {
            activity.findViewById<TextView>(R.id.mBusniessAdress).text.contains("Station Square")
        }
        activity.findViewById<View>(R.id.mBClock).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.mBusinessSigninfoList)
        StandIn.await("the sign-in is listed") { list.adapter!!.itemCount == 1 }
        val trips = StandIn.platform("hr/kq/hrKqSign/querySignListForIm", token).getAsJsonArray("result")
        assertEquals("Station Square", trips.single().asJsonObject["signAddress"].asString)
    }

    @Test
    fun minePageCarriesTheTokenTypeAndToken() {
        val token = StandIn.logInNewUser()
        val activity = Robolectric.buildActivity(AttendanceActivity::class.java, AttendanceActivity.createIntent(app)).setup().get()
        activity.findViewById<View>(R.id.mMine).performClick()
        val url = shadowOf(activity).nextStartedActivity.getStringExtra("url")
        assertEquals(AccountHelper.getTokenType() + " " + token, Uri.parse(url).getQueryParameter("accessToken"))
    }
}
