/*
 * Consumer that caches the runSteps value as a string through CacheHelper.putSportCount, and
 * passes null instead when the response has no data.
 */
package com.calnovan.hio.data.repository

import io.reactivex.functions.Consumer
import com.calnovan.hio.data.local.CacheHelper
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.sports.SportInfoData

internal class WorkModelGetSportsCount3 : Consumer<ApiResponse<SportInfoData>> {
    override fun accept(it: ApiResponse<SportInfoData>) {
        CacheHelper.putSportCount(it.data?.let { data -> data.runSteps.toString() })
    }
}
