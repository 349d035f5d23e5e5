/*
 * Acts as an RxJava completion action that only calls the callback's onComplete, whatever the
 * callback's result type.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.ResultCallback
import io.reactivex.functions.Action

/**
 * 请求结束通知
 */
@JvmSuppressWildcards
class CompleteAction2(private val view: ResultCallback<*>) : Action {

  override fun run() {
    view.onComplete()
  }
}
