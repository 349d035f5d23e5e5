/*
 * Presenter contract bound to DownloadItemsView, adding no members of its own.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.park.base.ui.Presenter

interface DownloadListView : Presenter<DownloadItemsView>
