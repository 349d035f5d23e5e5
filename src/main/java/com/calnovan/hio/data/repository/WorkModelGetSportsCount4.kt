/*
 * Maps a sports response to its runSteps count converted to a string, or to null when the response
 * data is null.
 */
package com.calnovan.hio.data.repository

import io.reactivex.functions.Function
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.sports.SportInfoData

internal class WorkModelGetSportsCount4 : Function<ApiResponse<SportInfoData>, String?> {
    override fun apply(it: ApiResponse<SportInfoData>): String?  {
        return it.data?.let { data -> data.runSteps.toString() }
    }
}
