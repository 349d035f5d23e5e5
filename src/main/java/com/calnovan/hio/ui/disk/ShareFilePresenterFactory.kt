/*
 * Function object that builds a new CloudFileMovePresenter on every invoke.
 */
package com.calnovan.hio.ui.disk

internal object ShareFilePresenterFactory : () -> CloudFileMovePresenter {
    override fun invoke(): CloudFileMovePresenter {
        return CloudFileMovePresenter()
    }
}
