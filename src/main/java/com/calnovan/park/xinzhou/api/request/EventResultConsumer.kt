/*
 * Consumer that reports a response's msg text through onSuccess; it is private, so only this file
 * can use it.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.BaseResponse
import com.calnovan.park.base.network.ResultCallback
import io.reactivex.functions.Consumer

private class EventResultConsumer(private val callback: ResultCallback<String>) : Consumer<BaseResponse> {
    override fun accept(response: BaseResponse) {
        callback.onSuccess(response.msg)
    }
}
