/*
 * Declares the folder-creation and storage-transfer operations a disk presenter offers, with
 * DiskOperationView as its view type.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.park.base.ui.Presenter

/**
 * 描述　:新建文件夹
 */
interface DiskOperationPresenter : Presenter<DiskOperationView> {
    fun createFolder(imid: String, fileFullName: String, tenId: String, parentId: String)
    fun turnStorage2(fileId: String, storageDirectoryId: String, sourceTendId: String)
    /**
     * Unlike turnStorage2, this call also takes the target tendId and the transfer directory.
     */
    fun turnCompanyStorage(imUserId: String, originFileId: String, sourceTendId: String, tendId: String, transferDirectoryId: String)
    fun createNewFileDirectory(fileFullName: String, parentId: String?)
}
