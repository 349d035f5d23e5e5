/*
 * Refreshes the access token with the stored refresh token at most once per 30 seconds and reports
 * the outcome as an Observable. The request runs to completion inside refreshToken(). The two
 * consumers write refreshError and lastRefreshTime back into this singleton before refreshToken()
 * reads them.
 */
package com.calnovan.hio.data.net

import com.calnovan.hio.api.UserApi
import com.calnovan.hio.data.user.TokenDTO
import com.calnovan.park.base.utils.AccountHelper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Description: TokenRefresher
 *
 */
class TokenRefresher private constructor() {

    var refreshError: Throwable? = null

    /** 上次刷新token的时间 (毫秒)  */
    var lastRefreshTime: Long = 0
    private val refreshInterval = 30 * 1000L

    /**
     * 刷新token
     *
     * @return 是否刷新token,
     */
    fun refreshToken() : Observable<Boolean>{
        // Locking on the class makes concurrent callers wait. Once one refresh succeeds, the
        // others see the new lastRefreshTime and skip the request.
        synchronized(TokenRefresher::class.java) {
            // lastRefreshTime starts at 0, so the first call always refreshes; a call 10 seconds
            // after a success returns true without a request.
            if(System.currentTimeMillis() - lastRefreshTime >= refreshInterval){
                AccountHelper.setAccessToken("")
                // Cleared so an error left from an earlier attempt cannot fail this one.
                refreshError = null
                // RxJava2CallAdapterFactory.create() runs the call on subscribe, and trampoline
                // keeps it on this thread, so both consumers have finished before the return
                // below.
                ApiClient.instance
                        .create(UserApi::class.java)
                        .refreshAccessToken(TokenDTO(AccountHelper.getRefreshToken()))
                        .subscribeOn(Schedulers.trampoline())
                        .subscribe(TokenRefreshSuccessConsumer(this),TokenRefreshErrorConsumer(this))
                return (if(refreshError != null) Observable.error(refreshError) else Observable.just(true))
            }
            else{
                return Observable.just(true)
            }
        }
    }

    companion object{

        @get:JvmName("instanceValue")
        val instance: TokenRefresher
            get() = TokenRefresher.Holder.INSTANCE

        fun getInstance(): TokenRefresher = TokenRefresher.Holder.INSTANCE
    }

    private object Holder {
        val INSTANCE = TokenRefresher()
    }
}
