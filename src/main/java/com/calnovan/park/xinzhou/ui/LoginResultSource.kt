/*
 * Emits exactly one JSON string describing a login outcome, then completes. On success the payload
 * is a 200 OK result wrapping the stored token type and access token joined by one space, so type
 * Bearer and token abc give "Bearer abc". Otherwise it is an error object with a fixed code and a
 * login-cancelled message. The token string is read in both cases but used only on success.
 */
package com.calnovan.park.xinzhou.ui

import com.google.gson.Gson
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.park.xinzhou.model.JsResult as JsResult2
import com.calnovan.park.xinzhou.model.JsResultError
import com.calnovan.park.xinzhou.model.TokenData as TokenData2
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class LoginResultSource(
        private val isLoginSuccess: Boolean
) : ObservableOnSubscribe<String> {

    override fun subscribe(emitter: ObservableEmitter<String>) {
        val state = AccountHelper.getTokenType() + " " + AccountHelper.getAccessToken()
        val result: Any = if (isLoginSuccess) {
            JsResult2(200, "OK", TokenData2(state))
        } else {
            JsResultError(20010001, "登录取消")
        }
        emitter.onNext(Gson().toJson(result))
        emitter.onComplete()
    }
}
