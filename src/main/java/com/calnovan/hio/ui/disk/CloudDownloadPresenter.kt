package com.calnovan.hio.ui.disk

import com.calnovan.park.base.ui.Presenter

/**
 * Adds no methods; it only binds the presenter to DownloadListView2.
 */
interface CloudDownloadPresenter: Presenter<DownloadListView2> {
}
