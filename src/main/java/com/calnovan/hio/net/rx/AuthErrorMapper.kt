/*
 * Decides what happens to each error from a request wrapped in the auth retry loop. An HTTP 401
 * whose JSON error body has status 2900 or 2902 is answered with the token refresher's observable,
 * so an item from it makes retryWhen resubscribe the request. Statuses 2901 and 2904 become an
 * ApiException carrying that status and message. Everything else is re-emitted unchanged, which
 * ends the retry with that error. AuthRetryMapper flatMaps each error through the shared instance,
 * and ErrorToastConsumer later inspects whatever error comes out.
 */
package com.calnovan.hio.net.rx

import com.google.gson.Gson
import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.net.ApiException
import com.calnovan.hio.data.net.TokenRefresher
import io.reactivex.Observable
import io.reactivex.functions.Function
import retrofit2.HttpException
import java.io.IOException
import java.io.Serializable

internal class AuthErrorMapper<T, R> : Function<Throwable, Observable<out Serializable?>>{
    @Throws(IOException::class)
    override fun apply(throwable: Throwable): Observable<out Serializable?> {
                    LogUtils.Logger.log("thread1:" + Thread.currentThread())
                    if (throwable is HttpException) {
                        val exception = throwable
                        if (exception.code() == 401) {
                            val json =
                                exception.response().errorBody()?.string()
                            // With no error body, the status check is skipped and execution falls
                            // through to re-emit the original error.
                            json?.let {
                                val bean = Gson().fromJson(
                                    it,
                                    BaseBean::class.java
                                )
                                // Only this branch returns something other than an error
                                // observable, so only these two statuses can lead to a
                                // resubscription, once the refresh observable emits an item.
                                if (bean.status == 2900 || bean.status == 2902) {
                                    return TokenRefresher.getInstance().refreshToken()
                                } else if (bean.status == 2901 || bean.status == 2904) {
                                    // Converting to ApiException lets isRetryableError match the
                                    // code directly; a null msg becomes an empty string.
                                    return Observable.error(
                                        ApiException(bean.status, bean.msg ?: "")
                                    )
                                } else {
                                    return Observable.error(throwable)
                                }
                            }

                        }
                    }
                    return Observable.error(throwable)
    }

    companion object {
        /**
         * One shared instance serves every stream, since the mapper keeps no state.
         */
        val instance=AuthErrorMapper<Any,Any>()
    }
}
