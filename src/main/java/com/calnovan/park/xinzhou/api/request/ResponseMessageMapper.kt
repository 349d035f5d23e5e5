/*
 * Maps a BaseResponse to its msg string; saveAddress uses this, so its callback receives the
 * server message.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.BaseResponse
import io.reactivex.functions.Function

/**
 * 取出响应中的提示信息
 */
internal object ResponseMessageMapper : Function<BaseResponse, String> {
    override fun apply(it: BaseResponse): String {
        return it.msg
    }
}
