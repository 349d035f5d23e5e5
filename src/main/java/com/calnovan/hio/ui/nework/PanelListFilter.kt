/*
 * Maps every news panel response to true without looking at it, yielding one true per response.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.nework.NewsPanelDataList
import io.reactivex.functions.Function

internal object PanelListFilter : Function<ApiResponse<NewsPanelDataList>, Boolean> {
    override fun apply(it: ApiResponse<NewsPanelDataList>): Boolean {
        return true
    }
}
