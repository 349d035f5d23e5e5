/*
 * Unwraps a response to its section list and delivers that list through onSuccess.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.DataResponse
import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.data.local.MajordomoSectionData
import com.calnovan.park.xinzhou.data.local.MajordomoSectionList
import io.reactivex.functions.Consumer

internal class MajordomoConsumer(private val callback: ResultCallback<List<MajordomoSectionData>>) :
        Consumer<DataResponse<MajordomoSectionList>> {
    override fun accept(response: DataResponse<MajordomoSectionList>) {
        // A null list is replaced by an empty list, so the callback always receives a non-null
        // List and never sees null.
        callback.onSuccess(response.data.list ?: emptyList<MajordomoSectionData>())
    }
}
