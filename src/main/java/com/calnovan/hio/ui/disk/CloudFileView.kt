/*
 * Callbacks a presenter uses to push cloud-disk results back to the screen: created folders, file
 * lists, file details, favorite, rename and delete outcomes, and error text.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudContent
import com.calnovan.park.base.ui.BaseView

interface CloudFileView : BaseView {

    fun showFolderCreated(folderName: String)

    fun showFileDetail(name: String, path: CloudContent)

    fun showFileList(list: List<CloudContent>)

    fun showCancelFavoriteSuccess(message: String)

    fun showDeleteSuccess(message: String)

    fun showRenameSuccess(message: String)

    fun showFavoriteSuccess(message: String)

    fun showError(message: String)
}
