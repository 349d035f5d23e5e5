package com.calnovan.hio.ui.nework

import io.reactivex.functions.Function as e_2
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.entity.QueryUpcomingData

internal object UpcomingNonEmptyFilter : e_2<ApiResponse<List<QueryUpcomingData>>, Boolean> {
    /**
     * Lets every upcoming response through.
     */
    override fun apply(it: ApiResponse<List<QueryUpcomingData>>): Boolean {
        return hasUpcoming(it)
    }

    /**
     * Always returns true, whatever the response holds.
     */
    fun hasUpcoming(it: ApiResponse<List<QueryUpcomingData>>): Boolean {
        return true
    }
}
