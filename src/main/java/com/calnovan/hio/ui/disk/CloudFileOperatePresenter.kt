/*
 * Presenter for cloud-disk write operations such as creating folders and transferring files. Each
 * method packs its arguments into a request DTO and hands it, with a callback holding this
 * presenter, to the shared CloudModel. It then registers the returned disposable through
 * addDisposable. Results reach the attached DiskOperationView only through those callbacks, so the
 * presenter itself keeps no result state.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudCompanySaveTransferFileDTO
import com.calnovan.hio.data.disk.CloudTurnStorageDTO
import com.calnovan.hio.data.disk.CreateTurnMyFolderDTO
import com.calnovan.hio.data.disk.NewFileDirectoryDTO
import com.calnovan.hio.data.repository.CloudModel
import com.calnovan.park.base.ui.BasePresenter

class CloudFileOperatePresenter: BasePresenter<DiskOperationView>(),
  DiskOperationPresenter {

  /**
   * Built on first use by CloudModelProvider2, so no model exists until the first operation runs;
   * every method below shares this one instance.
   */
  private val cloudMoldel: CloudModel by lazy(CloudModelProvider2)

  override fun createFolder(imid: String, fileFullName: String, tenId: String, parentId: String) {
    val createTurnMyFolderDto = CreateTurnMyFolderDTO(imid, fileFullName, tenId, parentId)
    // Folder creation answers through CreateFileCallback2, while createNewFileDirectory uses
    // CreateFileCallback.
    addDisposable(cloudMoldel.createTurnMyFolder(createTurnMyFolderDto, CreateFileCallback2(this)))
  }

  override fun turnStorage2(fileId: String, storageDirectoryId: String, sourceTendId: String) {
    val cloudTurnStorage = CloudTurnStorageDTO(fileId, storageDirectoryId, sourceTendId)
    // The DTO takes the ids in the order file, target directory, source tenant, matching the
    // parameter order.
    addDisposable(cloudMoldel.turnStorage(cloudTurnStorage, TurnStorageCallback(this)))
  }

  override fun turnCompanyStorage(imUserId: String,
                                  originFileId: String,
                                  sourceTendId: String,
                                  tendId: String,
                                  transferDirectoryId: String) {
    val transferFileDto = CloudCompanySaveTransferFileDTO(imUserId, originFileId, sourceTendId,
      tendId, transferDirectoryId)
    // The company transfer reports back through ShowMessageCallback rather than
    // TurnStorageCallback.
    addDisposable(cloudMoldel.turnCompanyStoage(transferFileDto, ShowMessageCallback(this)))
  }

  override fun createNewFileDirectory(fileFullName: String, parentId: String?) {
    // parentId may be null and is stored in the DTO unchanged, before the name, which is the
    // reverse of the parameter order.
    val createFolderDto = NewFileDirectoryDTO(parentId, fileFullName)
    addDisposable(cloudMoldel.getNewFileDirectory(createFolderDto, CreateFileCallback(this)))
  }
}
