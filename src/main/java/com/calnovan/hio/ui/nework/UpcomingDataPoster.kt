/*
 * Stores each response's QueryUpcomingData list in WorkDataCache.get().pendingCountData, writing
 * null when the response has no data.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Consumer
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.entity.QueryUpcomingData

internal object UpcomingDataPoster : Consumer<ApiResponse<List<QueryUpcomingData>>> {
    override fun accept(response: ApiResponse<List<QueryUpcomingData>>) {
        WorkDataCache.get().pendingCountData = response.data
    }
}
