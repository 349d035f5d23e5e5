/*
 * Stores each news panel response's data in WorkDataCache newsInfo, replacing the previous value;
 * PanelListErrorConsumer clears it on failure.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.nework.NewsPanelDataList
import io.reactivex.functions.Consumer

internal object PanelListConsumer : Consumer<ApiResponse<NewsPanelDataList>> {
    override fun accept(it: ApiResponse<NewsPanelDataList>) {
        val helper = WorkDataCache.getInstance()
        helper.newsInfo = it.data
    }
}
