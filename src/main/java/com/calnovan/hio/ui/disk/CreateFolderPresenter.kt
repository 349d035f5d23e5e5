/*
 * Creates a folder: createFolder packs its arguments into a CreateMyFolderDTO, sends it through a
 * lazily built CloudModel, and CreateFolderCallback reports the outcome.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CreateMyFolderDTO
import com.calnovan.hio.data.repository.CloudModel
import com.calnovan.park.base.ui.BasePresenter

class CreateFolderPresenter : BasePresenter<DiskFileView>(), DiskFilePresenter{


    private val cloudModel : CloudModel by lazy (CloudModelFactory3)

    /**
     * 创建文件夹
     *
     * @param fileFullName 文件夹名称
     * @param parentId 当前文件夹的id
     */
    fun createFolder(fileFullName: String, parentId: String? ,tendId:String?) {
        // The DTO takes parent id, name, tend id, which is not the method's parameter order.
        val createMyFolderDTO = CreateMyFolderDTO(parentId, fileFullName, tendId)
        addDisposable(cloudModel.createMyFolder(createMyFolderDTO, CreateFolderCallback(this)))
    }
}
