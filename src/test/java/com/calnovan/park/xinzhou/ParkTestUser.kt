package com.calnovan.park.xinzhou

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.support.v7.widget.RecyclerView
import com.calnovan.hio.ui.user.LoginActivity
import com.calnovan.park.xinzhou.ui.CommunitySelectActivity
import com.calnovan.park.xinzhou.ui.MainActivity
import com.calnovan.park.base.utils.Md5Util
import com.calnovan.testsupport.Host
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicInteger

/**
 * A park user registered over HTTP at the stand-in server and logged in on the app's log in screen, and the
 * server's answers to the park calls it makes (over HTTP, as the user's other device).
 */
class ParkTestUser(val mobile: String) {
    private val token by lazy { logIn(mobile, PASSWORD)!! }

    /** POSTs a park call (http://api.example/platform-app/park/{path}) as this user; returns its data. */
    fun park(path: String, body: String = "{}"): JsonObject {
        val reply = post("park/$path", body, token)
        if (reply.get("status").asInt != 200) throw AssertionError("$path: $reply")
        return reply.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    }

    companion object {
        private val client = OkHttpClient()
        private val next = AtomicInteger()
        private val json = MediaType.parse("application/json")

        /** A new user, logged in on the log in screen as a page that needs a user opens it (for a result). */
        fun login(): ParkTestUser {
            val user = register()
            val app = RuntimeEnvironment.getApplication()
            val intent = Intent(app, LoginActivity::class.java).putExtra("LOGIN_ACTIVITY_START_FOR_RESULT", "OK")
            val screen = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
            screen.findViewById<EditText>(R.id.etMobile).setText(user.mobile)
            screen.findViewById<EditText>(R.id.etPSW).setText(PASSWORD)
            screen.findViewById<View>(R.id.btnLogin).performClick()
            Host.until("the log in") { screen.isFinishing }
            return user
        }

        /** A new user registered over HTTP (SMS code from the phone's inbox), not logged in on this device. */
        fun register(): ParkTestUser {
            Host.dropEarlierScreensWork()
            val mobile = "139" + (System.nanoTime() % 100000000L + next.incrementAndGet()).toString().padStart(8, '0').takeLast(8)
            post("platform/smscode", "{\"mobile\":\"$mobile\"}", null)
            val code = JsonParser().parse(get("http://sms.example/$mobile")).asJsonObject.get("code").asString
            post("platform/register", "{\"mobile\":\"$mobile\",\"smscode\":\"$code\",\"password\":\"${Md5Util.md5(PASSWORD)}\"}", null)
            return ParkTestUser(mobile)
        }

        /** The park main screen as the community screen opens it once 一号园区 is chosen there (the screens it asks for dropped). */
        fun parkMain(): MainActivity {
            val app = RuntimeEnvironment.getApplication()
            val main = Robolectric.buildActivity(MainActivity::class.java, pickPark(0)).setup().get()
            while (shadowOf(app).nextStartedActivity != null) continue
            return main
        }

        /** Taps the park in the row (0 一号园区, 1 二号园区) on the community pick screen, as a user picks it; returns the main screen's intent that it starts. */
        fun pickPark(row: Int): Intent {
            val app = RuntimeEnvironment.getApplication()
            Host.resetRouter(app)
            val select = Robolectric.buildActivity(CommunitySelectActivity::class.java).setup().get()
            Host.until("the parks") { select.communities.isNotEmpty() }
            Host.layout(select)
            select.findViewById<RecyclerView>(R.id.recyclerArea).getChildAt(row).performClick()
            return shadowOf(app).nextStartedActivity
        }

        /** The plain password every test user registers with (the app sends its MD5). */
        const val PASSWORD = "abc12345"

        /** The platform log in of a mobile and plain password: its access token, or null when refused. */
        fun logIn(mobile: String, password: String): String? =
                post("platform/parkLogin", "{\"mobile\":\"$mobile\",\"password\":\"${Md5Util.md5(password)}\"}", null)
                        .get("result")?.takeIf { it.isJsonObject }?.asJsonObject?.get("accessToken")?.asString

        private fun get(url: String): String =
                client.newCall(Request.Builder().url(url).build()).execute().use { it.body()!!.string() }

        private fun post(path: String, body: String, token: String?): JsonObject {
            val request = Request.Builder().url("http://api.example/platform-app/$path")
                    .post(RequestBody.create(json, body))
            if (token != null) request.header("Authorization", "Bearer $token").header("communityId", "1")
            return client.newCall(request.build()).execute().use { JsonParser().parse(it.body()!!.string()).asJsonObject }
        }

        /** Runs the main looper until the condition holds (server answers arrive on it). */
        fun settleUntil(condition: () -> Boolean) = Host.until("a park screen's answer", condition = condition)
    }
}
