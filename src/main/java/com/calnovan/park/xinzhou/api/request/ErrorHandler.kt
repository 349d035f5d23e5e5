/*
 * Forwards any Throwable from an RxJava stream directly to the callback's onError, accepting
 * callbacks of any result type.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.ResultCallback
import io.reactivex.functions.Consumer

/**
 * 请求错误通知
 */
@JvmSuppressWildcards
class ErrorHandler(private val view: ResultCallback<*>) : Consumer<Throwable> {

  override fun accept(throwable: Throwable) {
    view.onError(throwable)
  }

}
