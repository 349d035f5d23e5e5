package com.fenmelix.sdk.core.util

import android.app.ActivityManager
import android.content.Context
import android.net.Uri
import android.provider.Settings
import com.fenmelix.sdk.core.cb.EMError
import com.fenmelix.sdk.core.exception.EMException
import com.fenmelix.sdk.core.login.config.AccountInfo
import java.io.IOException

/**
 * Helpers of the SDK: ids, urls, file names and process checks
 */
object EMSDKUtils {

    @JvmStatic
    fun getAndroidDeviceId(context: Context): String? =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * Scheme, host and port of the url with a trailing "/": "http://h:80/a/b" gives "http://h:80/".
     */
    @JvmStatic
    fun getBaseUrl(url: String): String {
        val uri = Uri.parse(url)
        val port = if (uri.port > 0) ":${uri.port}" else ""
        return "${uri.scheme}://${uri.host}$port/"
    }

    /**
     * The url ending with "/", as Retrofit wants a base url.
     */
    @JvmStatic
    fun getValidUrl(url: String?): String {
        val value = url ?: ""
        return if (value.endsWith("/")) value else "$value/"
    }

    /**
     * The server of the files: the rest server, which the SDK's file clients use (SdkCoreImpl.updateBaseUrls).
     */
    @JvmStatic
    fun getFileBaseUrl(account: AccountInfo): String = getValidUrl(account.restServer)

    /**
     * The extension of the file name with its dot, or the default one when the name has none:
     * ("a.png") gives ".png", ("a", "jpg") gives ".jpg".
     */
    @JvmStatic
    @JvmOverloads
    fun getFileExtWithDot(fileName: String?, defaultExt: String = ""): String {
        val name = fileName ?: ""
        val dot = name.lastIndexOf('.')
        return when {
            dot >= 0 && dot < name.length - 1 -> name.substring(dot)
            defaultExt.isNotEmpty() -> ".$defaultExt"
            else -> ""
        }
    }

    /**
     * The account in a server id, which carries the app prefix before the last "_".
     */
    @JvmStatic
    fun getId(serverId: String): String = serverId.substringAfterLast('_')

    /**
     * The failure of a blocking REST call as the SDK's exception: network faults keep their code.
     */
    @JvmStatic
    fun getExecuteException(e: Exception): EMException = if (e is IOException) {
        EMException(EMError.NET_ERROR.desc + e.message, EMError.NET_ERROR.value)
    } else {
        EMException(e.message ?: e.toString(), 1)
    }

    @JvmStatic
    fun isServiceRunning(context: Context, serviceName: String): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        @Suppress("DEPRECATION")
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == serviceName }
    }

    /**
     * Whether a process of this app whose name starts with the prefix (such as "pkg:") runs.
     */
    @JvmStatic
    fun isProcessRunning(context: Context, processPrefix: String): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.runningAppProcesses?.any { it.processName.startsWith(processPrefix) } ?: false
    }
}
