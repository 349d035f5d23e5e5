/*
 * Rx onNext consumer that passes each emitted String unchanged to the callback's onSuccess.
 */
package com.calnovan.park.xinzhou.api.request

import io.reactivex.functions.Consumer
import com.calnovan.park.base.network.ResultCallback

internal class StringForwarder(private val callback: ResultCallback<String>) : Consumer<String> {
  override fun accept(s: String) {
    callback.onSuccess(s)
  }
}
