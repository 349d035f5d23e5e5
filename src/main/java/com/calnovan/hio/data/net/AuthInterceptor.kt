/*
 * Rewrites each outgoing request's headers from the stored account state before it reaches the
 * network. Every request gets User-Agent "Android". Authorization is added only when a token is
 * stored and AccountHelper.isLogin() is true, and tendId only when a tenant id is also present.
 * communityId and mainSiteId are added whenever UserSession has a community.
 */
package com.calnovan.hio.data.net

import android.text.TextUtils
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.park.base.utils.UserSession
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Description: AuthInterceptor
 *
 * 拦截器处理login的权限问题
 */

class AuthInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val userSession = AccountHelper.getAccessToken()
        val currentCommunity = AccountHelper.getTenantId()
        val originRequest = chain.request()
        // communityId stays null when no community is stored, and that skips the community headers
        // below.
        val community = UserSession.getCommunity()
        var communityId: String? = null
        if (community != null) {
            communityId = community.id
        }
        // The full branch needs a token, the login flag and a tenant id; with only the tenant id
        // empty, the second branch adds Authorization but no tendId.
        val isLogin = TextUtils.isEmpty(userSession).not() && AccountHelper.isLogin() && TextUtils.isEmpty(currentCommunity).not()
        val builder: Request.Builder
        if (isLogin) {
            //如果token不为空 并且 用户已登录 并且 当前小区id不为空 走login 流程 添加token和小区id(tendId)
            val authTokenType = if (TextUtils.isEmpty(AccountHelper.getTokenType()).not()) AccountHelper.getTokenType() else "Bearer"
            // Each header is removed before it is added because addHeader appends, and a header
            // already on the request would otherwise be sent twice.
            builder = originRequest
                    .newBuilder()
                    .removeHeader("Authorization")
                    .removeHeader("tendId")
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", "Android")
                    .addHeader("tendId", currentCommunity)
                    .addHeader("Authorization", "$authTokenType $userSession")
        } else if (TextUtils.isEmpty(userSession).not() && AccountHelper.isLogin()){
            //如果token不为空 并且 用户已登录 走第二套逻辑， 添加token
            val authTokenType = if (TextUtils.isEmpty(AccountHelper.getTokenType()).not()) AccountHelper.getTokenType() else "Bearer"
            builder = originRequest
                    .newBuilder()
                    .removeHeader("Authorization")
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent","Android")
                    .addHeader("Authorization", "$authTokenType $userSession")
        }else{
            //否则走第三套逻辑
            builder = originRequest
                    .newBuilder()
                    .removeHeader("Authorization")
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent","Android")
        }

        // These headers are independent of the login branch, so they are added to anonymous
        // requests as well.
        if (null != communityId) {
            builder.removeHeader("communityId")
                    .addHeader("communityId", communityId.toString())
                    .removeHeader("mainSiteId")
                    .addHeader("mainSiteId", "hio_tend2")
        }
        return chain.proceed(builder.build())
    }
}
