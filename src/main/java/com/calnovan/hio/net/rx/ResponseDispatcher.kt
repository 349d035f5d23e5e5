/*
 * Unwraps an ApiResponse and passes its data to onSuccess. A response whose data is null produces
 * no call, and neither does a missing callback.
 */
package com.calnovan.hio.net.rx

import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback
import io.reactivex.functions.Consumer

internal class ResponseDispatcher<T>(private val callback: ResultCallback<T>?) : Consumer<ApiResponse<T>> {
    override fun accept(response: ApiResponse<T>) {
        response.data?.let { callback?.onSuccess(it) }
    }
}
