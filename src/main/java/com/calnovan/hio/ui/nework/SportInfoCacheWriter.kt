/*
 * Stores the data payload of every sport info response in the shared WorkDataCache singleton,
 * overwriting the previous value.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.sports.SportInfoData
import io.reactivex.functions.Consumer

internal object SportInfoCacheWriter : Consumer<ApiResponse<SportInfoData>> {
    override fun accept(response: ApiResponse<SportInfoData>) {
        WorkDataCache.getInstance().sports = response.data
    }
}
