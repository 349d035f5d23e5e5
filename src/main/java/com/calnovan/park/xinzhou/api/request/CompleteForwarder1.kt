/*
 * Rx completion action that calls onComplete on the given callback, whatever the callback's result
 * type.
 */
package com.calnovan.park.xinzhou.api.request

import io.reactivex.functions.Action
import com.calnovan.park.base.network.ResultCallback

internal class CompleteForwarder1(private val callback: ResultCallback<*>) : Action {
  override fun run() {
    callback.onComplete()
  }
}
