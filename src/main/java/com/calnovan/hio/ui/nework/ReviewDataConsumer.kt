/*
 * Writes each review response's data into WorkDataCache review, overwriting any earlier value;
 * ReviewErrorConsumer sets the same field to null.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.nework.NeworkReviewData
import io.reactivex.functions.Consumer

/**
 * 成功回调
 */
internal object ReviewDataConsumer : Consumer<ApiResponse<NeworkReviewData>> {
    override fun accept(it: ApiResponse<NeworkReviewData>) {
        val helper = WorkDataCache.getInstance()
        helper.review = it.data
    }
}
