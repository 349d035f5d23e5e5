/*
 * Function object that builds a new DownloadFilePresenter on every invoke.
 */
package com.calnovan.hio.ui.disk

internal object FileDetailPresenterFactory : () -> DownloadFilePresenter {
    override fun invoke(): DownloadFilePresenter {
        return DownloadFilePresenter()
    }
}
