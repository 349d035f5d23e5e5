/*
 * Supplier, usable with lazy(), that builds a new CloudMoveFileModel on every call.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.repository.CloudMoveFileModel

object CloudMoveFileModelProvider: () -> CloudMoveFileModel {

  override fun invoke(): CloudMoveFileModel {
    return CloudMoveFileModel()
  }
}
