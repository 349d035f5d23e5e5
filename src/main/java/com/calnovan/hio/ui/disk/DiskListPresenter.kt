/*
 * Presenter contract bound to CloudStorageView2 for loading cloud and recent files.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.park.base.ui.Presenter

interface DiskListPresenter : Presenter<CloudStorageView2> {
    fun loadCloudFiles()
    fun loadRecentFiles()
}
