package com.calnovan.hio.ui.user

import com.calnovan.hio.common.utils.CryptoUtils
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.repository.LoginModel
import com.calnovan.hio.data.user.LoginDTO
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.testsupport.Host
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.util.Random

/** Test helper: talks to the HTTP stand-in as a second device would, and runs the main looper until a job is done. */
object StandIn {
    const val TENANT = "hio_tend2"
    private val http = OkHttpClient()

    fun newMobile() = "137" + (10000000 + Random().nextInt(89999999))

    /** The SMS code the stand-in sent to the mobile (the phone's inbox). */
    fun smsCode(mobile: String): String = json(http.newCall(Request.Builder().url("http://sms.example/$mobile").build())
            .execute().body()!!.string())["code"].asString

    /** Registers a user by SMS code, with the password as the app sends it; returns the mobile. */
    fun register(password: String, mobile: String = newMobile()): String {
        platform("platform/smscode", null, "mobile" to mobile)
        platform("platform/register", null, "mobile" to mobile, "smscode" to smsCode(mobile),
                "password" to CryptoUtils.encrypt(password))
        return mobile
    }

    /** Registers a user and logs in through the app's LoginModel, as the login screen does; returns the access token. */
    fun logInNewUser(): String = logIn(register("secret12"), CryptoUtils.encrypt("secret12"))

    /** Logs the mobile in through the app's LoginModel with the password as the login screen sends it; returns the access token. */
    fun logIn(mobile: String, sentPassword: String): String {
        com.calnovan.testsupport.Host.dropEarlierScreensWork()
        var result: String? = null
        LoginModel().login(LoginDTO(mobile, sentPassword, null), object : ResultCallback<Boolean>() {
            override fun onSuccess(t: Boolean) {
                result = "ok"
            }

            override fun onError(code: Int, message: String) {
                result = "$code $message"
            }
        })
        await("the log in") { result != null }
        if (result != "ok") throw AssertionError("log in: $result")
        return AccountHelper.getToken()!!
    }

    /** Posts to a platform path with the token, if any; returns the whole reply {status, message, result}. */
    fun platform(path: String, token: String?, vararg fields: Pair<String, Any?>): JsonObject {
        val body = JsonObject()
        fields.forEach { body.add(it.first, com.google.gson.Gson().toJsonTree(it.second)) }
        return post(path, token, body.toString())
    }

    fun post(path: String, token: String?, body: String): JsonObject {
        val request = Request.Builder().url("http://api.example/platform-app/$path")
                .post(RequestBody.create(MediaType.parse("application/json"), body))
        request.header("tendId", TENANT)
        if (token != null) request.header("Authorization", "Bearer $token")
        return json(http.newCall(request.build()).execute().body()!!.string())
    }

    fun json(text: String): JsonObject = JsonParser().parse(text).asJsonObject

    /** Runs the main looper until the condition holds. */
    fun await(what: String, condition: () -> Boolean) = Host.until(what, condition = condition)
}
