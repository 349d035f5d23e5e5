/*
 * Builds a new UpdateModel per call; UpdateQueueService uses it as its lazy initializer.
 */
package com.calnovan.hio.service

import com.calnovan.hio.data.repository.UpdateModel

internal object UpdateModelFactory : () -> UpdateModel {
  override fun invoke() = UpdateModel()
}
