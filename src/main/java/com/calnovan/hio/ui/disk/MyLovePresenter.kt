/*
 * Runs the favorites screen's actions against CloudFileListView. Each request method wraps its
 * arguments in a DTO or passes ids directly, sends them through CloudMyLoveFavoriteModel, and
 * hands over a callback built with this presenter, which later writes the outcome back to the
 * view. getCompanyCurrentFileIsExists sends no request and only chooses which view method to call.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudCompanyFileExists
import com.calnovan.hio.data.disk.CloudDeleteFileDTO
import com.calnovan.hio.data.disk.CloudMyLoveContent
import com.calnovan.hio.data.disk.CloudReNameDTO
import com.calnovan.hio.data.disk.CompanyTendIdDTO
import com.calnovan.hio.data.disk.FavoriteParamsDTO
import com.calnovan.hio.data.disk.RenameFileDTO
import com.calnovan.hio.data.dto.QueryPageMyFavoriteListDTO
import com.calnovan.hio.data.repository.CloudMyLoveFavoriteModel
import com.calnovan.hio.data.repository.CloudModel
import com.calnovan.park.base.ui.BasePresenter

class MyLovePresenter : BasePresenter<CloudFileListView>(), CloudFileActionView {

    /**
     * Built on the first call that needs it, then shared by every request this presenter sends.
     */
    private val cloudMyLoveFavoriteModel: CloudMyLoveFavoriteModel by lazy(
        CloudMyLoveFavoriteModelFactory
    )

    private val cloudModel: CloudModel by lazy(CloudModelProvider)

    /**
     * 按操作类型将文件状态回调给视图
     *
     * @param type 操作类型
     */
    override fun getCompanyCurrentFileIsExists(fileid: String, item: CloudMyLoveContent, type: Int, message: String?) {
        // A new, default-built object is passed for every type; no request or existence check
        // happens here.
        val cloudCompanyDiskFileIsExists = CloudCompanyFileExists()
        // Type 5 and any value outside 1 to 8 match no branch and do nothing.
        when (type) {
            1 -> {
                view?.showFileOpenResult(cloudCompanyDiskFileIsExists, item)
            }
            2 -> {
                view?.showFileMoveResult(cloudCompanyDiskFileIsExists, item)
            }
            3 -> {
                // Type 3 with a null message is skipped without calling the view.
                if (message != null) {
                    view?.showFileExistsWithMessage(cloudCompanyDiskFileIsExists, item, message)
                }
            }
            4 -> {
                view?.showFileDeleteResult(cloudCompanyDiskFileIsExists, item)
            }
            6 -> {
                view?.showFileDownloadResult(cloudCompanyDiskFileIsExists, item)

            }
            7 -> {
                view?.showFileExists(cloudCompanyDiskFileIsExists, item)
            }
            8 -> {
                view?.showFileShareResult(cloudCompanyDiskFileIsExists, item)
            }
        }
    }


    /**
     * 根据id删除我的收藏
     * @param sid 文件的id
     */
    fun deleteFavorite(sid: String) {
        val params = CloudDeleteFileDTO(sid)
        // Each call gets its own DeleteFavoriteCallback, which shows a tip or the error when the
        // request ends.
        addDisposable(cloudMyLoveFavoriteModel.deleteMyFavoritFilee(params, DeleteFavoriteCallback(this)))
    }


    /**
     * 删除文件
     *
     * @param sid        所在列表id
     * @param fileLineId 目录id
     */
    fun deleteFile2(sid: String, fileLineId: String?) {
        val params = CompanyTendIdDTO(fileLineId)
        // deleteFile takes the id separately from the DTO, which carries only fileLineId.
        addDisposable(cloudMyLoveFavoriteModel.deleteFile(sid,
                params, MessageCallback(this)))
    }


    /**
     * 取消收藏
     *
     * @param fileid 文件id
     */
    fun unCollectFile2(fileid: String, tendId: String?) {
        val params = CompanyTendIdDTO(tendId)
        addDisposable(cloudMyLoveFavoriteModel.unCollectFile(fileid, params, CancelFavoriteCallback(this)))
    }

    /**
     * 加载我的收藏文件目录列表
     */
    fun loadMyFavoriteList(pageNumber: Int, pageSize: Int) {
        val queryPageMyFavoriteListDTO =
            QueryPageMyFavoriteListDTO(pageNumber, pageSize)

        // Paging values go to the model unchanged; MyFavoriteListCallback passes the result to
        // showFileList.
        cloudMyLoveFavoriteModel.getMyFavoriteFileList(queryPageMyFavoriteListDTO, MyFavoriteListCallback(this))
    }

    /**
     * 文件重命名
     */
    fun renameFileName(fileFullName: String, fileId: String?) {
        val reNameDTO = CloudReNameDTO(fileId, fileFullName)
        addDisposable(cloudMyLoveFavoriteModel.getReNameFile(reNameDTO, RenameFileCallback(this)))
    }


    /**
     * 取消收藏
     * @param id 文件id
     */
    fun cancelFavorite(id: String) {
        // Unlike unCollectFile2, this sends only the id, with no tend-id DTO.
        addDisposable(cloudMyLoveFavoriteModel.cancelMyFavorite(id, CancelFavoriteCallback2(this)))
    }

    /**
     * 获取收藏文件夹的内容
     * @param page 页数
     * @param pageSize 分页数量
     * @param filelineId 文件夹所在目录的id
     */
    fun loadCompanyFavorites(page: Int, pageSize: Int, filelineId: String?) {
        val params = FavoriteParamsDTO(page, pageSize, filelineId)
        // The loaded page reaches the view through CompanyFavoriteListCallback and showMyLoveList.
        cloudMyLoveFavoriteModel.getCompanyFavoriteFiles(params, CompanyFavoriteListCallback(this))
    }

    /**
     * 文件重命名
     */
    override fun addFileCompanyReName(fileFullName: String, fileId: String, fileFullId: String?) {
        val reNameDTO = RenameFileDTO(fileId, fileFullName, fileFullId)
        // RenameFileDTO takes the file id first, then the new name, then fileFullId.
        addDisposable(cloudMyLoveFavoriteModel.renameFile(reNameDTO, RenameFileCallback4(this)))
    }

    /** Deletes the favourites of each id string (one sid, or sids joined with commas). */
    fun deleteMyLoveFile(ids: Array<String>) {
        // Each element becomes one separate request: for ["a", "b,c"] two requests go out, each
        // with its own callback, so the tip may show twice; an empty array sends nothing.
        ids.forEach { deleteFavorite(it) }
    }
}
