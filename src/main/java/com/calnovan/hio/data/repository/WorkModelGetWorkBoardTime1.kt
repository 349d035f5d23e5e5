/*
 * Pulls the WorkDateData payload out of an ApiResponse and returns null if the response's data
 * field is null.
 */
package com.calnovan.hio.data.repository

import io.reactivex.functions.Function
import com.calnovan.hio.data.entity.WorkDateData
import com.calnovan.hio.data.net.ApiResponse

internal class WorkModelGetWorkBoardTime1 : Function<ApiResponse<WorkDateData>, WorkDateData?> {
    override fun apply(it: ApiResponse<WorkDateData>): WorkDateData? {
        return it.data
    }
}
