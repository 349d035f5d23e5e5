/*
 * Records a failed token refresh on TokenRefresher, so refreshToken() can return it as an error
 * right after subscribing.
 */
package com.calnovan.hio.data.net

import com.calnovan.hio.common.utils.LogUtils
import io.reactivex.functions.Consumer

class TokenRefreshErrorConsumer(private val tokenRefresher: TokenRefresher) : Consumer<Throwable>{
    override fun accept(throwable: Throwable?) {
        LogUtils.Logger.log("refresh token error")
        tokenRefresher.refreshError = throwable
    }
}
