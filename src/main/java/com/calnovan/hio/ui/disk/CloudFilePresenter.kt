/*
 * Sends the cloud-disk file actions to a CloudModel: favorite, unfavorite, delete, new folder,
 * rename, paged listing and download link. Where a request needs one, each method packs its
 * arguments into a DTO. It then passes a callback that holds this presenter and registers the
 * returned disposable with addDisposable, so the base presenter can release pending requests.
 * Results come back only through those callbacks.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudContent
import com.calnovan.hio.data.repository.CloudModel
import com.calnovan.park.base.ui.BasePresenter

class CloudFilePresenter : BasePresenter<CloudFileView>(), CloudFileViewContract {

    /**
     * Built on first use by CloudModelFactory and reused for every later request.
     */
    private val cloudModel: CloudModel by lazy(CloudModelFactory)

    override fun addFavorite(fileid: String) {
        addDisposable(cloudModel.addMyFavorite(fileid, FavoriteCallback2(this)))
    }

    override fun cancelFavorite(fileid: String) {
        addDisposable(cloudModel.cancelMyFavorite(fileid, CancelFavoriteCallback4(this)))
    }

    override fun deleteFavorite(sid: String) {
        val dto = com.calnovan.hio.data.disk.CloudDeleteFileDTO(sid)
        addDisposable(cloudModel.deleteMyFavoritFilee(dto, DeleteFileCallback(this)))
    }

    override fun createDirectory(fileFullName: String, name: String?) {
        val dto = com.calnovan.hio.data.disk.NewFileDirectoryDTO(name, fileFullName)
        addDisposable(cloudModel.getNewFileDirectory(dto, CreateFileCallback4(this)))
    }

    override fun renameFile(fileFullName: String, reName: String?) {
        val dto = com.calnovan.hio.data.disk.CloudReNameDTO(reName, fileFullName)
        addDisposable(cloudModel.getReNameFile(dto, RenameFileCallback3(this)))
    }

    /**
     * pageNum, pageSize and dir go into the DTO unchanged, and dir may be null.
     */
    override fun queryFileList(pageNum: Int, pageSize: Int, dir: String?) {
        val dto = com.calnovan.hio.data.dto.QueryPageListDTO(pageNum, pageSize, dir)
        addDisposable(cloudModel.getFileList(dto, CloudContentCallback(this)))
    }

    override fun downloadFile(url: String, item: CloudContent) {
        addDisposable(cloudModel.getDownFileResult(url, ShareLinkCallback(this, item)))
    }
}
