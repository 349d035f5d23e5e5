/*
 * Builds a new WorkModel on each call; its function type lets it serve as a lazy initializer.
 */
package com.calnovan.hio.service

import com.calnovan.hio.data.repository.WorkModel

internal object WorkModelFactory : () -> WorkModel {
  override fun invoke() = WorkModel()
}
