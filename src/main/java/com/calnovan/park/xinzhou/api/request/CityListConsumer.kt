/*
 * Hands each emitted list of city view objects unchanged to the callback's onSuccess; an empty
 * list is forwarded as is.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.data.local.CityVO
import io.reactivex.functions.Consumer

/**
 * 城市列表 观察者
 */
internal class CityListConsumer(private val view: ResultCallback<List<CityVO>>) : Consumer<List<CityVO>> {

  override fun accept(list: List<CityVO>) {
    view.onSuccess(list)
  }

}
