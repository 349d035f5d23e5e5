/*
 * Turns a page path or address into a full H5 URL that carries the device ID, the community ID
 * and, when available, the login token as query parameters.
 */
package com.calnovan.park.xinzhou.helper

import android.text.TextUtils
import com.calnovan.park.base.BaseApplication
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.park.base.utils.LogUtils

object WebUrlHelper {

  fun buildH5Url(url: String): String {
    var host = url
    // Any url containing "http" anywhere counts as absolute; other values, such as "/news", get a
    // fixed http base put in front.
    if (!url.contains("http") && !url.contains("https")) {
      host = "http://portal.example" + url
    }
    val tokenType = AccountHelper.getTokenType()
    val token = AccountHelper.getAccessToken()
    // Fills a missing access token from AccountHelper.getToken(); if that is also empty, the
    // access token stays empty and the token parameter is left out below.
    if (token == null || token.isEmpty()) {
      AccountHelper.setAccessToken(AccountHelper.getToken().orEmpty())
    }
    val param: String
    if (TextUtils.isEmpty(AccountHelper.getAccessToken())) {
      param = "deviceId=" + BaseApplication.getInstanceDelegate().deviceUuid + "&communityId=" + (AccountPreferences.communityInfo?.id ?: "")
    } else {
      // The token parameter joins tokenType and the access token with a space; communityId is
      // empty when no community is saved.
      param = "deviceId=" + BaseApplication.getInstanceDelegate().deviceUuid + "&token=" + tokenType + " " + AccountHelper.getAccessToken() + "&communityId=" + (AccountPreferences.communityInfo?.id ?: "")
    }

    // 拼接请求头与尾
    val p = "^.*\\?.+=.*$".toRegex()
    // The pattern is tested on the original url. "/a?b=1" gains "&deviceId=...", while "/a" or
    // "/a?x" (no "=" after "?") gains "?deviceId=...".
    host = if (p.containsMatchIn(url)) {
      "$host&$param"
    } else {
      "$host?$param"
    }

    LogUtils.log("H5_URL", host)
    return host
  }

}
