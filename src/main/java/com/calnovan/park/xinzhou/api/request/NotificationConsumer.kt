/*
 * Unwraps a notification setting response and passes its data object to onSuccess; the response's
 * other fields are dropped, and data is forwarded with no null check.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.DataResponse
import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.data.local.NotificationSettingData
import io.reactivex.functions.Consumer

internal class NotificationConsumer(private val callback: ResultCallback<NotificationSettingData>) :
        Consumer<DataResponse<NotificationSettingData>> {
    override fun accept(response: DataResponse<NotificationSettingData>) {
        callback.onSuccess(response.data)
    }
}
