/*
 * Logs that the batch failed, without the Throwable; NoOpErrorConsumer then swallows it.
 */
package com.calnovan.hio.service

import com.calnovan.hio.common.utils.LogUtils
import io.reactivex.functions.Consumer

internal object UpdateQueueErrorConsumer : Consumer<Throwable> {
  override fun accept(t: Throwable) {
    LogUtils.debug("UpdateQueueService", "doOnError")
  }
}
