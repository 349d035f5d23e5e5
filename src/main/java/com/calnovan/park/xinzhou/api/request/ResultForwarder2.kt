/*
 * Rx onNext consumer that passes an emitted AddressDetailDTO, aliased AddressRequest, unchanged to
 * the callback's onSuccess.
 */
package com.calnovan.park.xinzhou.api.request

import io.reactivex.functions.Consumer
import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.dto.AddressDetailDTO as AddressRequest

internal class ResultForwarder2(private val callback: ResultCallback<AddressRequest>)
  : Consumer<AddressRequest> {
  override fun accept(b: AddressRequest) {
    callback.onSuccess(b)
  }
}
