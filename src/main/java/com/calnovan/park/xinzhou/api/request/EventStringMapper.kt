/*
 * Maps a BaseResponse to its msg field, discarding everything else in the response.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.BaseResponse
import io.reactivex.functions.Function

internal object EventStringMapper : Function<BaseResponse, String> {
    override fun apply(it: BaseResponse): String {
        return it.msg
    }
}
