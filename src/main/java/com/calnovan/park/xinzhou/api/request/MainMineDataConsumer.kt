/*
 * Unwraps the DataResponse and hands only its data payload to the callback's onSuccess, so the
 * callback sees MainMineData rather than the envelope.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.DataResponse
import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.data.local.MainMineData
import io.reactivex.functions.Consumer

/**
 * 我的页面数据
 */
internal class MainMineDataConsumer(private val view: ResultCallback<MainMineData>)
  : Consumer<DataResponse<MainMineData>> {

  override fun accept(response: DataResponse<MainMineData>) {
    view.onSuccess(response.data)
  }
}
