/*
 * Rewrites every outgoing request with client headers before OkHttp sends it. The token and token
 * type from AccountHelper, the community from UserSession and the version details from the package
 * manager are all read again on each request. A login, logout or community switch therefore
 * applies to the next call without rebuilding the client.
 */
package com.calnovan.park.base.network

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import com.calnovan.park.base.BaseApplication
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.park.base.utils.UserSession
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Header 拦截器
 *
 */
class HeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val tokenType = AccountHelper.getTokenType()
        // With no stored token the value stays empty and Authorization is skipped; otherwise type
        // and token are joined by a space, so type Bearer and token abc give Bearer abc.
        var header: String? = if (TextUtils.isEmpty(AccountHelper.getLoginBrowserToken()))
            ""
        else
            "$tokenType ${AccountHelper.getLoginBrowserToken()}"
        val community = UserSession.getCommunity()
        var communityId: String? = null
        if (community != null) {
            communityId = community.id
        }
        val request = chain.request()
        val pm: PackageManager = BaseApplication.getInstanceDelegate().packageManager
        val packageInfo: PackageInfo = pm.getPackageInfo(BaseApplication.getInstanceDelegate().packageName, 0)
        // API 28 added longVersionCode; older versions offer only the int versionCode.
        val versionCode: String = if (Build.VERSION.SDK_INT >= 28) {
            packageInfo.longVersionCode.toString()
        } else {
            packageInfo.versionCode.toString()
        }
        val builder = request.newBuilder()
        // addHeader appends rather than replaces, so each name is removed first to keep exactly
        // one value per header.
        builder.removeHeader("User-Agent")
        builder.removeHeader("deviceId")
        builder.removeHeader("mainSiteId")
        builder.removeHeader("versionName")
        builder.removeHeader("versionCode")
        builder.addHeader("User-Agent", "Android")
        builder.addHeader("deviceId", BaseApplication.getInstanceDelegate().getDeviceUuid())
        builder.addHeader("mainSiteId", "hio_tend2")
        builder.addHeader("versionName", packageInfo.versionName)
        builder.addHeader("versionCode", versionCode)//添加头
        if (!TextUtils.isEmpty(header)) {
            builder.removeHeader("Authorization-Agent")
            builder.addHeader("Authorization", header)
        }
        // communityId is sent only when the session holds a community.
        if (communityId != null) {
            builder.removeHeader("communityId")
            builder.addHeader("communityId", communityId.toString())
        }
        return chain.proceed(builder.build())// 用修改后的请求继续执行
    }
}
