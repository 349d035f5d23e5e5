/*
 * Singleton supplier, usable with lazy(), that returns a new CloudMovePresenter on each call.
 */
package com.calnovan.hio.ui.disk

object CloudDirectoryPresenterFactory: () -> CloudMovePresenter {

  override fun invoke(): CloudMovePresenter {
    return CloudMovePresenter()
  }
}
