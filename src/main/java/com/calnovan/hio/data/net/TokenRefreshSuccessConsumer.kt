/*
 * Handles a refresh response by storing the new access, browser and refresh tokens, then stamping
 * the refresher's last refresh time.
 */
package com.calnovan.hio.data.net

import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.data.user.TokenData
import com.calnovan.park.base.utils.AccountHelper
import io.reactivex.functions.Consumer

class TokenRefreshSuccessConsumer(private val tokenRefresher: TokenRefresher) : Consumer<ApiResponse<TokenData>> {
    override fun accept(tokenData: ApiResponse<TokenData>) {
        LogUtils.Logger.log("refresh token success")
        // Non-200 statuses already reach the error consumer as ApiException. This check and the
        // null-data guard leave the state untouched, so lastRefreshTime keeps its old value and
        // the next call refreshes again.
        if(tokenData.status == 200){
            val data = tokenData.data
            data?.let {
                // Null tokens are stored as empty strings.
                AccountHelper.setAccessToken(it.accessToken.orEmpty())
                AccountHelper.setLoginBrowserToken(it.accessToken.orEmpty())
                AccountHelper.setRefreshToken(it.refreshToken.orEmpty())
                tokenRefresher.lastRefreshTime = System.currentTimeMillis()
            }
        }
    }
}
