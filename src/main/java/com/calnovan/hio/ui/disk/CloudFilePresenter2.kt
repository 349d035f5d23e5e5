/*
 * Declares the presenter contract for copying, moving and creating cloud files, bound to a
 * CloudFileView2. The company variants of copy and move take an extra tendId, and createFolder
 * takes one alongside its parentId.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.park.base.ui.Presenter

interface CloudFilePresenter2 : Presenter<CloudFileView2> {
    fun copyCompanyFile(sourceFileId: String, targetFileId: String, type: Int, diskType: String?, tendId: String?)
    fun copyCloudFile(sourceFileId: String, targetFileId: String, type: Int, diskType: String?)
    fun moveCloudFile(sourceFileId: String, targetFileId: String, type: Int, diskType: String?)
    fun moveCompanyFile(sourceFileId: String, targetFileId: String, type: Int, diskType: String?, tendId: String?)
    fun createNewFile(fileFullName: String, directoryId: String?)
    fun createFolder(fileFullName: String, parentId: String?, tendId: String?)
}
