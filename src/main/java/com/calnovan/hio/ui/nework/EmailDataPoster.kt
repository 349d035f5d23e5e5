/*
 * Side-effect consumer that writes each response's QueryEmailData into WorkDataCache.get().email,
 * storing null when the response carries no data.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Consumer
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.entity.QueryEmailData

internal object EmailDataPoster : Consumer<ApiResponse<QueryEmailData>> {
    override fun accept(response: ApiResponse<QueryEmailData>) {
        WorkDataCache.get().email = response.data
    }
}
