/*
 * Rx error consumer used by searchCommunities; it passes any Throwable unchanged to the callback's
 * onError.
 */
package com.calnovan.park.xinzhou.api.request

import io.reactivex.functions.Consumer
import com.calnovan.park.base.network.ResultCallback

internal class ErrorForwarder3(private val callback: ResultCallback<*>) : Consumer<Throwable> {
  override fun accept(e: Throwable) {
    callback.onError(e)
  }
}
