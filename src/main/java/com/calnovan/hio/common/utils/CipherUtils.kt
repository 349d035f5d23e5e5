package com.calnovan.hio.common.utils

import android.net.Uri
import android.util.Patterns
import com.calnovan.park.base.utils.AccountHelper
import java.net.URLDecoder
import java.util.Locale
import java.util.regex.Pattern

/**
 * Addresses of the hio web pages and cloud files, and the text forms they are shown in.
 */
object CipherUtils {

    private const val PORTAL_URL = "http://portal.example"
    private const val FILE_URL = "http://files.example/platform-app/disk/"

    /** "a%20b" gives "a b"; null gives "". */
    fun decodeUrl(url: String?): String = try {
        URLDecoder.decode(url ?: "", "UTF-8")
    } catch (e: IllegalArgumentException) {
        url ?: ""
    }

    /** The value of the query parameter in the decoded url, or "" when it has none. */
    fun getUrlParam(url: String, key: String): String =
            Uri.parse(decodeUrl(url)).getQueryParameter(key) ?: ""

    /** Spaces become %20, so the text can travel as one url. */
    fun encode(text: String): String = text.replace(" ", "%20")

    /** The download address of a cloud file (see buildFileUrl). */
    fun encode(sid: String, type: Int): String = buildFileUrl(sid, type = type)

    fun encrypt(sid: String, mode: Int): String = buildFileUrl(sid, type = mode)

    /**
     * The download address of a cloud file: type 0 a personal file, 1 a company file of the
     * tenant, 3 a file shared from another company.
     */
    fun buildFileUrl(sid: String, tendId: String? = null, type: Int = 0): String = when (type) {
        0 -> FILE_URL + "personalFile/downLoad/" + sid
        3 -> FILE_URL + "diskCompanyFileTransfer/downLoad/" + sid + tenantQuery(tendId)
        else -> FILE_URL + "diskCompanyFile/downLoad/" + sid + tenantQuery(tendId)
    }

    private fun tenantQuery(tendId: String?) = if (tendId.isNullOrEmpty()) "" else "?tenantId=$tendId"

    /** The key a download is kept under in DownloadManager: its address. */
    fun getDownloadKey(sid: String, tendId: String? = null, type: Int): String = buildFileUrl(sid, tendId, type)

    /** A page of the portal, e.g. the user agreement. */
    fun getUrl(path: String): String = PORTAL_URL + path

    fun getUrlPattern(): Pattern = Patterns.WEB_URL

    /** 1536 gives "1.50 KB"; below 1024 the bytes are shown as they are. */
    fun formatFileSize(size: Long?): String {
        val bytes = size ?: 0L
        if (bytes < 1024) return "$bytes B"
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = bytes.toDouble()
        var unit = -1
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.2f %s", value, units[unit])
    }

    /** The name drawn on the map marker: at most four characters, the rest cut with "…". */
    fun formatName(name: String?): String {
        val text = name ?: ""
        return if (text.length > 4) text.substring(0, 4) + "…" else text
    }

    /**
     * A work application page with the parameters it reads: tenant, application, whether the user
     * is an outside contact (linkMan 2) and the login token; sid and type only when given.
     */
    fun getWebViewUrl(webUrl: String?, tenant: String?, appId: String?, linkMan: Int, sid: String? = null, type: Int? = null): String {
        val builder = Uri.parse(webUrl ?: "").buildUpon()
                .appendQueryParameter("tendId", tenant ?: "")
                .appendQueryParameter("appId", appId ?: "")
                .appendQueryParameter("linkMan", linkMan.toString())
                .appendQueryParameter("accessToken", AccountHelper.getAccessToken())
        sid?.let { builder.appendQueryParameter("sid", it) }
        type?.let { builder.appendQueryParameter("type", it.toString()) }
        return builder.build().toString()
    }

    /** A web application of the work board, opened with the tenant and organisation type. */
    fun encryptUrl(webUrl: String?, tendId: String?, appId: String?, orgType: Int): String =
            getWebViewUrl(webUrl, tendId, appId, orgType)

    /** The text forms the scan and schedule screens reach through CipherUtils.Codec. */
    object Codec {
        fun encode(url: String): String = CipherUtils.encode(url)

        /** The portal page the park's menus open in the browser. */
        fun value(): String = PORTAL_URL

        /** An app page found by the scanner, ready for the browser screen. */
        fun toBrowserUrl(url: String): String = CipherUtils.encode(url)

        /** The values of a scanned business card field, separated by commas. */
        fun toText(values: Array<String>?): String = values?.joinToString(",") ?: ""
    }
}
