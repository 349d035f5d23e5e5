/*
 * Runs when the batch completes, fails or is disposed, and releases UpdateQueueService.updating so
 * a later start can run.
 */
package com.calnovan.hio.service

import com.calnovan.hio.common.utils.LogUtils
import io.reactivex.functions.Action

internal object UpdateQueueFinallyAction : Action {
  override fun run() {
    LogUtils.debug("UpdateQueueService", "doFinally")
    UpdateQueueService.updating.set(false)
  }
}
