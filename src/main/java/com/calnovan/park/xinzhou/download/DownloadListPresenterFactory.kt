/*
 * Private singleton function object that creates a new DownloadListPresenter on each call.
 */
package com.calnovan.park.xinzhou.download

private object DownloadListPresenterFactory : () -> DownloadListPresenter {
    override fun invoke(): DownloadListPresenter = DownloadListPresenter()
}
