/*
 * Drives the company disk screen. Each operation wraps its arguments in a request DTO, starts the
 * request on CloudModel and registers the returned disposable with addDisposable. A dedicated
 * callback object then receives the result and updates the CloudFileView3. The model is built by
 * CloudModelFactory5 on first use and shared by every later call. The dialog listeners use
 * getCurrentFileIsExists as a dispatcher that maps a numeric action flag to the matching view
 * method.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudCompanyFileExists
import com.calnovan.hio.data.disk.CompanyTendIdDTO
import com.calnovan.hio.data.disk.RenameFileDTO
import com.calnovan.hio.data.disk.RootPageDTO
import com.calnovan.hio.data.disk.RootPageList
import com.calnovan.hio.data.repository.CloudModel
import com.calnovan.park.base.ui.BasePresenter

class CompanyFilePresenter : BasePresenter<CloudFileView3>(), CloudFileExistsPresenter {

    private val cloudModel: CloudModel by lazy(CloudModelFactory5)


    //获取文件列表
    fun loadFileList(spaceId: Int, pageIndex: Int, sWord: String?, lastVersion: String?) {
        val rootPageDTO = RootPageDTO(spaceId, pageIndex, sWord, lastVersion)
        addDisposable(cloudModel.getCompanyFileList(rootPageDTO, FileListCallback2(this)))

    }

    //取消收藏
    fun unCollectFile3(fileid: String, tendId: String?) {
        // Only the tendId goes into the DTO; the file id is passed to the model as a separate
        // argument.
        val pinfo = CompanyTendIdDTO(tendId)
        addDisposable(cloudModel.unCollectFile(fileid, pinfo, CancelFavoriteCallback3(this)))
    }

    //收藏
    fun collectFile2(fileid: String, tendId: String?) {
        val pinfo = CompanyTendIdDTO(tendId)
        addDisposable(cloudModel.collectFile(fileid, pinfo, FavoriteCallback(this)))
    }


    //删除
    fun deleteFile3(sid: String, tendId: String?) {
        val pinfo = CompanyTendIdDTO(tendId)
        addDisposable(cloudModel.deleteFile(sid, pinfo, FileOperationCallback(this)))
    }

    //重命名
    fun renameFile2(fileFullName: String, sid: String, tendId: String?) {
        val renameDTO = RenameFileDTO(sid, fileFullName, tendId)
        addDisposable(cloudModel.renameFile(renameDTO, RenameFileCallback2(this)))
    }

    //判断当前文件是否有变化
    override fun getCurrentFileIsExists(fileid: String, item: RootPageList, flag: Int, extre: String?) {
        // No request is made here: a new CloudCompanyFileExists is created and handed to the view,
        // whichever flag is given.
        val exists = CloudCompanyFileExists()
        // Each flag maps to one view call, for example 7 to showFileShare and 8 to showFileRename.
        // Flag 5, and any value outside 1–4 and 6–8, calls nothing.
        when (flag) {
            1 -> //详情
                view?.showFileDetail(exists, item)
            2 -> //移动
                view?.showFileMove(exists, item)
            3 ->//默认的文件名称变更
                extre?.run {
                    view?.showFileExistsWithName(exists, item, extre)
                }

            4 ->//删除文件
                view?.showFileDelete(exists, item)
            6 ->// 打开文件
                view?.showFileExists(exists, item)
            7 -> //分享
                view?.showFileShare(exists, item)
            8 -> //拷贝
                view?.showFileRename(exists, item)
        }

    }

    fun fetchDownFileResult(url: String, item: RootPageList) {
        // On success the view gets the returned string together with this item, through
        // showFolderPage.
        addDisposable(cloudModel.getDownFileResult(url, DownFileResultCallback(this, item)))
    }

    /** Checks the file once more, then has the view share it (action 7). */
    fun fileInfo3(fileid: String, tendId: String?, item: RootPageList) {
        // Goes straight to action flag 7; tendId is not used.
        getCurrentFileIsExists(fileid, item, 7)
    }
}
