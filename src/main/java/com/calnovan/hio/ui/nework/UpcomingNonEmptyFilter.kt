/*
 * Maps an upcoming-data ApiResponse to a Boolean through hasUpcoming.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Function
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.entity.QueryUpcomingData

internal object UpcomingNonEmptyFilter : Function<ApiResponse<List<QueryUpcomingData>>, Boolean> {
    override fun apply(it: ApiResponse<List<QueryUpcomingData>>): Boolean {
        return hasUpcoming(it)
    }

    fun hasUpcoming(it: ApiResponse<List<QueryUpcomingData>>): Boolean {
        // The list is not examined, so an empty or null list still yields true, as does every
        // other response.
        return true
    }
}
