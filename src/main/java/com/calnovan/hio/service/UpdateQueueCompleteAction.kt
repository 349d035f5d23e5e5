/*
 * Logs that the update batch completed; UpdateQueueFinallyAction clears the flag.
 */
package com.calnovan.hio.service

import com.calnovan.hio.common.utils.LogUtils
import io.reactivex.functions.Action

internal object UpdateQueueCompleteAction : Action {
  override fun run() {
    LogUtils.debug("UpdateQueueService", "doOnComplete")
  }
}
