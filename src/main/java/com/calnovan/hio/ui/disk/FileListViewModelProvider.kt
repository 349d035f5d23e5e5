/*
 * Function object that creates a new CloudFileListPresenter on each invoke.
 */
package com.calnovan.hio.ui.disk

internal object FileListViewModelProvider : () -> CloudFileListPresenter {
    override fun invoke(): CloudFileListPresenter {
        return CloudFileListPresenter()
    }
}
