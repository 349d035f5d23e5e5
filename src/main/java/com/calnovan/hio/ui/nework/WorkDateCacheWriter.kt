/*
 * Stores the data of every work date response in the shared WorkDataCache as workTime, replacing
 * any earlier value.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.entity.WorkDateData
import com.calnovan.hio.data.net.ApiResponse
import io.reactivex.functions.Consumer

internal object WorkDateCacheWriter : Consumer<ApiResponse<WorkDateData>> {
    override fun accept(response: ApiResponse<WorkDateData>) {
        WorkDataCache.getInstance().workTime = response.data
    }
}
