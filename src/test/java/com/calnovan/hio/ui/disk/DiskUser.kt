package com.calnovan.hio.ui.disk

import android.os.Looper
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.testsupport.Host
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import java.util.Random

/**
 * A disk test's user: registered with the platform stand-in over HTTP and logged in through the app's own log in; or the
 * user the app has logged in already (loggedIn).
 */
class DiskUser(loggedIn: Boolean = false) {
    private val http = OkHttpClient()
    private var token = AccountHelper.getAccessToken().orEmpty()

    init {
        if (!loggedIn) register()
    }

    private fun register() {
        val mobile = "136" + (10000000 + Random().nextInt(89999999))
        val password = "e10adc3949ba59abbe56e057f20f883e"
        call("platform/smscode", "mobile" to mobile)
        val code = parse(http.newCall(Request.Builder().url("http://sms.example/$mobile").build()).execute().body()!!.string())
        call("platform/register", "mobile" to mobile, "smscode" to code["code"].asString, "password" to password)
        token = com.calnovan.hio.ui.user.StandIn.logIn(mobile, password)
    }

    /** A platform call as this user; returns the result of a status 200 answer. */
    fun call(path: String, vararg fields: Pair<String, Any?>): com.google.gson.JsonElement {
        val body = JsonObject()
        fields.forEach { (key, value) -> if (value is Number) body.addProperty(key, value) else body.addProperty(key, value as String?) }
        val request = Request.Builder().url("http://api.example/platform-app/$path").header("Authorization", "Bearer $token")
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build()
        val reply = parse(http.newCall(request).execute().body()!!.string())
        assertEquals("$path: $reply", 200, reply["status"].asInt)
        return reply["result"]
    }

    /** The names of the rows in a folder of the personal disk, as the server holds them. */
    fun personalNames(parentId: String? = null): List<String> =
            call("disk/personalFile/queryPageList", "pageNum" to 1, "pageCount" to 100, "parentId" to parentId)
                    .asJsonObject.getAsJsonArray("list").map { it.asJsonObject["fileFullName"].asString }

    /**
     * Puts a file with the bytes into the top folder of the personal disk (or of the tenant's), as the upload does
     * (hash check, then one chunk); returns its sid.
     */
    fun upload(name: String, bytes: ByteArray, tendId: String? = null): String {
        val hash = java.security.MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
        val files = "http://files.example/platform-app/disk/"
        val check = JsonObject().apply { addProperty("fileHashCode", hash); addProperty("name", name); addProperty("size", bytes.size); addProperty("tendId", tendId) }
        val answer = parse(http.newCall(Request.Builder().url(files + if (tendId == null) "personalFile/isFileHashCodeExist" else "diskCompanyFileTransfer/isFileHashCodeExist").header("Authorization", "Bearer $token")
                .post(RequestBody.create(MediaType.parse("application/json"), check.toString())).build()).execute().body()!!.string())["result"].asJsonObject
        if (!answer["ifFileHashCodeExist"].asBoolean) {
            val form = okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                    .addFormDataPart("file", name, RequestBody.create(MediaType.parse("application/octet-stream"), bytes))
                    .addFormDataPart("fileHashCode", hash).addFormDataPart("chunks", "1").addFormDataPart("chunk", "0")
                    .addFormDataPart("name", name).addFormDataPart("tempPath", answer["fileUrl"].asString)
                    .addFormDataPart("size", bytes.size.toString()).build()
            val reply = parse(http.newCall(Request.Builder().url(files + if (tendId == null) "personalFile/chunkFileUp" else "diskCompanyFile/chunkFileUp").header("Authorization", "Bearer $token").post(form).build())
                    .execute().body()!!.string())
            assertEquals("chunkFileUp: $reply", 200, reply["status"].asInt)
        }
        val rows = if (tendId == null) call("disk/personalFile/queryPageList", "pageNum" to 1, "pageCount" to 100)
        else call("disk/diskCompanyFile/rootPage", "pageNum" to 1, "pageCount" to 1000, "tendId" to tendId)
        return rows.asJsonObject.getAsJsonArray("list").first { it.asJsonObject["fileFullName"].asString == name }.asJsonObject["sid"].asString
    }

    private fun parse(text: String): JsonObject = JsonParser().parse(text).asJsonObject

    companion object {
        /** Runs the main looper (where Rx posts back) until the condition holds. */
        fun await(what: String, condition: () -> Boolean) = Host.until(what, java.time.Duration.ofMillis(50), condition)

        /** The names the list's rows show. */
        fun shownNames(list: RecyclerView, nameId: Int = R.id.mFileNameTv): List<String> {
            layOut(list)
            return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(nameId).text.toString() }
        }

        private fun layOut(list: RecyclerView) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
        }

        /** What the rows of a transfer list show: a section's title, or a file's name. */
        fun shownRows(list: RecyclerView): List<String> {
            layOut(list)
            return (0 until list.childCount).map { list.getChildAt(it) }
                    .map { (it.findViewById<TextView>(R.id.mDownloadTitleView) ?: it.findViewById<TextView>(R.id.mFileNameTv)).text.toString() }
        }

        /** A view of the dialog shown under the tag. */
        fun <T : View> dialogView(activity: FragmentActivity, tag: String, id: Int): T {
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
            return dialog.view!!.findViewById(id)
        }
    }
}
