/*
 * Success callback for the type 6 my-info request in SyncScheduler. It receives the MyInfoData
 * response, which this body leaves unread.
 */
package com.calnovan.hio.service

import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.user.MyInfoData
import io.reactivex.functions.Consumer

internal class MyInfoConsumer : Consumer<ApiResponse<MyInfoData>> {
    override fun accept(apiResponse: ApiResponse<MyInfoData>?) {
    }
    companion object {
        val instance = MyInfoConsumer()
    }
}
