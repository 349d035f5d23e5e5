/*
 * Maps a message count response to the Int in its data's number field, for subscribers that need
 * only the count.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.DataResponse
import com.calnovan.park.xinzhou.data.local.MsgCountData
import io.reactivex.functions.Function

internal object MsgCountMapper : Function<DataResponse<MsgCountData>, Int> {
    override fun apply(it: DataResponse<MsgCountData>): Int {
        return it.data.number
    }
}
