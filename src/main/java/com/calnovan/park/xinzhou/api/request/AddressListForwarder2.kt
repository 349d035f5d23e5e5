/*
 * Works like AddressListForwarder: passes each emitted AddressData list unchanged to the
 * callback's onSuccess when used as an Rx onNext consumer.
 */
package com.calnovan.park.xinzhou.api.request

import io.reactivex.functions.Consumer
import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.data.local.AddressData

internal class AddressListForwarder2(private val callback: ResultCallback<List<AddressData>>) :
  Consumer<List<AddressData>> {
  override fun accept(list: List<AddressData>) {
    callback.onSuccess(list)
  }
}
