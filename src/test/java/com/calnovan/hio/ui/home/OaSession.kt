package com.calnovan.hio.ui.home

import com.calnovan.park.base.utils.AccountHelper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.util.concurrent.atomic.AtomicInteger

/** Test users of the stand-in server: registered by SMS code and logged in over HTTP (another device), and in the app through its own log in. */
object OaSession {
    private val http = OkHttpClient()
    private val serial = AtomicInteger()
    /** The MD5 of the password, as the register and login screens send it. */
    private const val PASSWORD = "e10adc3949ba59abbe56e057f20f883e"

    class User(val mobile: String, val id: String, val token: String, val refresh: String)

    /** A new user (unique mobile), registered and logged in over HTTP. */
    fun newUser(): User {
        val mobile = "139" + ((System.nanoTime() / 1000 + serial.incrementAndGet() * 7919L) % 100000000).toString().padStart(8, '0')
        post("platform/smscode", null, "mobile" to mobile)
        val code = JsonParser().parse(http.newCall(Request.Builder().url("http://sms.example/$mobile").build()).execute().body()!!.string())
                .asJsonObject.get("code").asString
        post("platform/register", null, "mobile" to mobile, "smscode" to code, "password" to PASSWORD)
        val login = post("platform/parkLogin", null, "mobile" to mobile, "password" to PASSWORD)
        return User(mobile, login.getAsJsonObject("userInfo").get("userIdIM").asString,
                login.get("accessToken").asString, login.get("refreshToken").asString)
    }

    /** The user logged in through the app's own log in (LoginModel), with the password as the login screen sends it; returns the app's session. */
    fun logIn(user: User): User {
        com.calnovan.hio.ui.user.StandIn.logIn(user.mobile, PASSWORD)
        return User(user.mobile, user.id, AccountHelper.getToken()!!, AccountHelper.getRefreshToken()!!)
    }

    /** POSTs a platform path as the user (or nobody); returns the result of a status-200 answer. */
    fun post(path: String, user: User?, vararg body: Pair<String, Any?>): JsonObject {
        val json = JsonObject()
        for ((k, v) in body) if (v is Number) json.addProperty(k, v) else json.addProperty(k, v as String?)
        val request = Request.Builder().url("http://api.example/platform-app/$path")
                .post(RequestBody.create(MediaType.parse("application/json"), json.toString()))
        if (user != null) request.header("Authorization", "Bearer " + user.token)
        val answer = JsonParser().parse(http.newCall(request.build()).execute().body()!!.string()).asJsonObject
        if (answer.get("status").asInt != 200) throw AssertionError("$path: $answer")
        val result = answer.get("result")
        return if (result != null && result.isJsonObject) result.asJsonObject else JsonObject()
    }

    /** Runs the main looper until the condition holds (server answers arrive on other threads). */
    fun waitFor(condition: () -> Boolean) = com.calnovan.testsupport.Host.until("the condition", condition = condition)
}
