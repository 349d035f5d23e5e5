/*
 * Returns true for every review response regardless of its contents, so each response maps to one
 * true.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.nework.NeworkReviewData
import io.reactivex.functions.Function

/**
 * 审批事务数据成功
 */
internal object ReviewFilter : Function<ApiResponse<NeworkReviewData>, Boolean> {
    override fun apply(it: ApiResponse<NeworkReviewData>): Boolean {
        return true
    }
}
