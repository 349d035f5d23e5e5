package com.calnovan.park.xinzhou

import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.park.base.utils.Md5Util
import com.calnovan.testsupport.Host
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.util.concurrent.atomic.AtomicInteger

/**
 * A park user registered and logged in over HTTP at the stand-in server, whose token the app's
 * HeaderInterceptor sends (community 1 chosen), and the server's answers to the park calls it makes.
 */
class ParkTestUser private constructor(val mobile: String, private val token: String) {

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

        fun login(): ParkTestUser {
            val mobile = "139" + (System.nanoTime() % 100000000L + next.incrementAndGet()).toString().padStart(8, '0').takeLast(8)
            post("platform/smscode", "{\"mobile\":\"$mobile\"}", null)
            val code = JsonParser().parse(get("http://sms.example/$mobile")).asJsonObject.get("code").asString
            post("platform/register", "{\"mobile\":\"$mobile\",\"smscode\":\"$code\",\"password\":\"${Md5Util.md5(PASSWORD)}\"}", null)
            val token = logIn(mobile, PASSWORD)!!
            AccountHelper.setTokenType("Bearer")
            AccountHelper.setLoginBrowserToken(token)
            AccountHelper.setCommunity("1", "一号园区", null)
            return ParkTestUser(mobile, token)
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
