/*
 * Presenter contract whose view type is CloudFileView, listing the cloud-disk actions a screen can
 * request: favorites, folder creation, rename, paged listing and download.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudContent
import com.calnovan.park.base.ui.Presenter

interface CloudFileViewContract : Presenter<CloudFileView> {
    fun addFavorite(fileid: String)
    fun cancelFavorite(fileid: String)
    fun deleteFavorite(sid: String)
    fun createDirectory(fileFullName: String, name: String?)
    fun renameFile(fileFullName: String, reName: String?)
    fun queryFileList(pageNum: Int, pageSize: Int, dir: String?)
    fun downloadFile(url: String, item: CloudContent)
}
