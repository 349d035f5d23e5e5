/*
 * Receives the stream's Throwable and passes it unchanged to the callback's onError; the
 * callback's result type plays no part here.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.ResultCallback
import io.reactivex.functions.Consumer

/**
 * 请求错误观察者
 */
@JvmSuppressWildcards
class ErrorConsumer2(private val view: ResultCallback<*>) : Consumer<Throwable> {

  override fun accept(throwable: Throwable) {
    view.onError(throwable)
  }

}
