/*
 * Function object that builds a new CloudFileOperatePresenter on every invoke.
 */
package com.calnovan.hio.ui.disk

internal object CreateFilePresenterFactory : () -> CloudFileOperatePresenter {
    override fun invoke(): CloudFileOperatePresenter {
        return CloudFileOperatePresenter()
    }
}
