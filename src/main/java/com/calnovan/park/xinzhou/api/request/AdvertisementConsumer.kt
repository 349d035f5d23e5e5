/*
 * Passes each advertisement response, still wrapped in its DataResponse, straight to the
 * callback's onSuccess, so the callback unwraps the data itself.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.DataResponse
import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.data.local.AdvertisementData
import io.reactivex.functions.Consumer

/**
 * 广告
 */
internal class AdvertisementConsumer(private val view: ResultCallback<DataResponse<AdvertisementData>>)
  : Consumer<DataResponse<AdvertisementData>> {

  override fun accept(response: DataResponse<AdvertisementData>) {
    view.onSuccess(response)
  }
}
