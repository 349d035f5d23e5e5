/*
 * Any load failure reaches the runnable's callback as code 0 with an empty message.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Consumer

internal class WorkItemsErrorConsumer(private val runnable: WorkItemsLoadRunnable) :
    Consumer<Throwable> {
  override fun accept(it: Throwable?) {
    runnable.callback.onError(0, "")
  }
}
