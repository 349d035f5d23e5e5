/*
 * Serves as the error consumer for RxJava subscriptions and forwards the received Throwable
 * unchanged to the callback's onError method.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.ResultCallback
import io.reactivex.functions.Consumer

/**
 * 请求错误观察者
 */
@JvmSuppressWildcards
class ThrowableConsumer2(private val view: ResultCallback<*>) : Consumer<Throwable> {

  override fun accept(throwable: Throwable) {
    view.onError(throwable)
  }

}
