/*
 * Turns copy, move and create requests from the view into DTOs and hands each one to a lazily
 * built CloudMoveFileModel, together with a callback that reports back to the view. Every returned
 * subscription goes to addDisposable so the base presenter can keep track of it. The company
 * variants add a tendId to the DTO, while the personal variants leave it out. Only copyCloudFile
 * handles its result inline: it shows either the error message or the response data as text.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudNewFileMoveDTO
import com.calnovan.hio.data.disk.CreateMyFolderDTO
import com.calnovan.hio.data.disk.NewFileDirectoryDTO
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.repository.CloudMoveFileModel
import com.calnovan.park.base.ui.BasePresenter

class CloudFileMovePresenter : BasePresenter<CloudFileView2>(), CloudFilePresenter2 {

    /**
     * Built on first use, so a presenter that never sends a request never creates the model.
     */
    private val cloudMoveFileModel by lazy { CloudMoveFileModel() }

    override fun copyCompanyFile(sourceFileId: String, targetFileId: String, type: Int, diskType: String?, tendId: String?) {
        val cloudNewFileMoveDTO = CloudNewFileMoveDTO(sourceFileId, targetFileId, type, diskType, tendId)
        addDisposable(cloudMoveFileModel.companyCloudCopyFile(cloudNewFileMoveDTO, FileResultCallback(this)))
    }

    override fun copyCloudFile(sourceFileId: String, targetFileId: String, type: Int, diskType: String?) {
        val cloudNewFileMoveDTO = CloudNewFileMoveDTO(sourceFileId, targetFileId, type, diskType)
        addDisposable(cloudMoveFileModel.cloudCopyFile(cloudNewFileMoveDTO, object : ResultCallback<ApiResponse<String>>() {
            // The view is read when the response arrives; if it is null by then, the message or
            // result is dropped.
            override fun onError(code: Int, message: String) {
                view?.showError(message)
            }
            override fun onSuccess(result: ApiResponse<String>) {
                view?.showCopySuccess(result.data.toString())
            }
        }))
    }

    override fun moveCloudFile(sourceFileId: String, targetFileId: String, type: Int, diskType: String?) {
        val cloudNewFileMoveDTO = CloudNewFileMoveDTO(sourceFileId, targetFileId, type, diskType)
        addDisposable(cloudMoveFileModel.cloudMoveFile(cloudNewFileMoveDTO, FileUrlCallback(this)))
    }

    override fun moveCompanyFile(sourceFileId: String, targetFileId: String, type: Int, diskType: String?, tendId: String?) {
        val cloudNewFileMoveDTO = CloudNewFileMoveDTO(sourceFileId, targetFileId, type, diskType, tendId)
        addDisposable(cloudMoveFileModel.companyCloudMoveFile(cloudNewFileMoveDTO, FileUrlCallback2(this)))
    }

    /**
     * The DTO takes the directory id first and the name second, and directoryId may be null.
     */
    override fun createNewFile(fileFullName: String, directoryId: String?) {
        val newFileDirectoryDTO = NewFileDirectoryDTO(directoryId, fileFullName)
        addDisposable(cloudMoveFileModel.getNewFileDirectory(newFileDirectoryDTO, CreateCompanyFileCallback(this)))
    }

    /**
     * parentId and tendId are passed through as given and may be null.
     */
    override fun createFolder(fileFullName: String, parentId: String?, tendId: String?) {
        val createMyFolderDTO = CreateMyFolderDTO(parentId, fileFullName, tendId)
        addDisposable(cloudMoveFileModel.createMyFolder(createMyFolderDTO, CreateFileCallback3(this)))
    }
}
