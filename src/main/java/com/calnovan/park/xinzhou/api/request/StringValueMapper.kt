/*
 * Maps a BaseResponse to its msg text and drops the rest of the response.
 */
package com.calnovan.park.xinzhou.api.request

import io.reactivex.functions.Function
import com.calnovan.park.base.network.BaseResponse

internal object StringValueMapper : Function<BaseResponse, String> {
  override fun apply(it: BaseResponse) = it.msg
}
