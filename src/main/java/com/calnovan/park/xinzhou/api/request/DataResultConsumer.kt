/*
 * Unwraps a DataResponse<ActivityPageData> by passing only its data field to callBack.onSuccess;
 * the wrapper itself is never delivered.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.DataResponse
import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.interaction.ActivityPageData
import io.reactivex.functions.Consumer

/**
 * 将响应中的数据转交给回调
 */
internal class DataResultConsumer(private val callBack: ResultCallback<ActivityPageData>) : Consumer<DataResponse<ActivityPageData>> {
    override fun accept(t: DataResponse<ActivityPageData>) {
        callBack.onSuccess(t.data)
    }
}
