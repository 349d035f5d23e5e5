/*
 * Presenter operations for a DownloadListView2, each loading either download entries or
 * deleted-file entries by id or URL.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.park.base.ui.Presenter

/**
 * Presenter contract bound to DownloadListView2.
 */
interface CloudDownloadPresenter: Presenter<DownloadListView2> {
    fun loadCompanyDeletedFiles(url: String, tendId: String)
    fun loadDeletedFiles(id: String, url: String)
    fun loadCompanyDownloads(url: String?)
    fun loadDownloads(id: String)
}
