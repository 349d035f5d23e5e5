package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.BaseResponse
import com.calnovan.park.base.network.ResultCallback
import io.reactivex.functions.Consumer

/**
 * Hands the server's message about the saved notification setting to the callback.
 */
internal class NotificationResultConsumer(private val callback: ResultCallback<String>) : Consumer<BaseResponse> {
    override fun accept(response: BaseResponse) {
        callback.onSuccess(response.msg)
    }
}
