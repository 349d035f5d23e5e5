/*
 * Handles favourites, deletion, renaming and folder creation for the personal and company cloud
 * disks. Each method builds the matching API service from ApiManager.instance and hands the
 * request to SchedulerUtils.apiTokenBaseObservable and subscribeObservable, and results go to the
 * caller's ResultCallback. The two favourite-list queries reduce the page response to its list
 * before subscribing, while the rest forward the ApiResponse or BaseBean as received. Several
 * methods use expression bodies, so their return type is whatever subscribeObservable returns
 * rather than a declared Disposable.
 */
package com.calnovan.hio.data.repository

import com.calnovan.hio.api.CompanyDiskApi
import com.calnovan.hio.api.PersonalDiskApi
import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.disk.CloudDeleteFileDTO
import com.calnovan.hio.data.disk.CloudMyLoveContent
import com.calnovan.hio.data.disk.CloudReNameDTO
import com.calnovan.hio.data.disk.CompanyTendIdDTO
import com.calnovan.hio.data.disk.CreateMyFolderDTO
import com.calnovan.hio.data.disk.FavoriteParamsDTO
import com.calnovan.hio.data.disk.NewFileDirectoryDTO
import com.calnovan.hio.data.disk.RenameFileDTO
import com.calnovan.hio.data.dto.QueryPageMyFavoriteListDTO
import com.calnovan.hio.data.net.ApiManager
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.net.rx.SchedulerUtils
import io.reactivex.disposables.Disposable

class CloudMyLoveFavoriteModel {

    /**
     * 查询我的个人收藏目录
     */
    fun getMyFavoriteFileList(
        queryPageMyFavoriteListDTO: QueryPageMyFavoriteListDTO,
        callBack: ResultCallback<List<CloudMyLoveContent>>
    ): Disposable {
        val apiClient = ApiManager.instance
        val response =
            apiClient.create(PersonalDiskApi::class.java).getFavoriteFiles(queryPageMyFavoriteListDTO)
        // Only data.list reaches the callback, so any other fields in the page response are
        // dropped here.
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(response.map { files -> files.data?.list }), callBack)
    }

    /**
     * 获取企业收藏文件夹
     */
    fun getCompanyFavoriteFiles(
        queryPageMyFavoriteListDTO: FavoriteParamsDTO,
        callBack: ResultCallback<List<CloudMyLoveContent>>
    ): Disposable {
        val apiClient = ApiManager.instance
        val response =
            apiClient.create(CompanyDiskApi::class.java).getFavoriteFiles(queryPageMyFavoriteListDTO)
        // Same unwrapping as getMyFavoriteFileList, but the company query takes a
        // FavoriteParamsDTO instead of the personal page DTO.
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(response.map { files -> files.data?.list }), callBack)
    }

    /**
     * 删除个人云盘收藏文件
     */
    fun deleteMyFavoritFilee(
        parms: CloudDeleteFileDTO, callBack: ResultCallback<ApiResponse<Int>>
    ): Disposable {
        // Calls the personal deleteFile endpoint with a CloudDeleteFileDTO. The company deleteFile
        // below takes a file id plus a tenant DTO instead.
        return SchedulerUtils.subscribeObservable(
            SchedulerUtils.apiTokenBaseObservable(
                ApiManager.instance.create(PersonalDiskApi::class.java).deleteFile(parms)
            ), callBack
        )
    }

    /**
     * 删除企业云盘文件
     */
    fun deleteFile(fileId: String, params: CompanyTendIdDTO, callBack: ResultCallback<BaseBean>) =
        SchedulerUtils.subscribeObservable(
            SchedulerUtils.apiTokenBaseObservable(
                ApiManager.instance.create(CompanyDiskApi::class.java)
                    .deleteFile(fileId, params)
            ), callBack
        )

    /**
     * 个人文件取消收藏
     */
    fun cancelMyFavorite(
        fileId: String, callBack: ResultCallback<ApiResponse<Boolean>>
    ): Disposable {
        val apiClient = ApiManager.instance
        // Personal unfavourite sends only the file id. The company unCollectFile also takes a
        // CompanyTendIdDTO and yields a BaseBean rather than an ApiResponse<Boolean>.
        val response = apiClient.create(PersonalDiskApi::class.java).unCollectFile(fileId)
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(response), callBack)

    }

    /**
     * 个人云盘重命名
     */
    fun getReNameFile(
        parms: CloudReNameDTO, callBack: ResultCallback<ApiResponse<String>>
    ): Disposable {
        // Personal rename takes a CloudReNameDTO. The company renameFile below uses a
        // RenameFileDTO but gives the same ApiResponse<String> result.
        return SchedulerUtils.subscribeObservable(
            SchedulerUtils.apiTokenBaseObservable(
                ApiManager.instance.create(PersonalDiskApi::class.java).renameFile(parms)
            ), callBack
        )
    }

    /**
     * 新建文件夹目录
     */

    fun getNewFileDirectory(
        parms: NewFileDirectoryDTO, callBack: ResultCallback<ApiResponse<Int>>
    ): Disposable {
        // Makes the same PersonalDiskApi.newDirectory call as
        // CloudMoveFileModel.getNewFileDirectory.
        return SchedulerUtils.subscribeObservable(
            SchedulerUtils.apiTokenBaseObservable(
                ApiManager.instance.create(PersonalDiskApi::class.java).newDirectory(parms)
            ), callBack
        )
    }


    /**
     * 取消收藏企业云文件
     */

    fun unCollectFile(
        fileId: String,
        params: CompanyTendIdDTO,
        callBack: ResultCallback<BaseBean>
    ) =
        SchedulerUtils.subscribeObservable(
            SchedulerUtils.apiTokenBaseObservable(
                ApiManager.instance.create(CompanyDiskApi::class.java)
                    .unCollectFile(fileId, params)
            ), callBack
        )

    /**
     * 重命名企业云文件
     */
    fun renameFile(params: RenameFileDTO, callBack: ResultCallback<ApiResponse<String>>) =
        SchedulerUtils.subscribeObservable(
            SchedulerUtils.apiTokenBaseObservable(
                ApiManager.instance.create(CompanyDiskApi::class.java).renameFile(params)
            ), callBack
        )

    /**
     * 创建文件夹
     */
    fun createMyFolder(
        parms: CreateMyFolderDTO,
        callBack: ResultCallback<BaseBean>
    ): Disposable {
        // Makes the same CompanyDiskApi.createFolder call as CloudMoveFileModel.createMyFolder,
        // and the callback receives the BaseBean unchanged.
        return SchedulerUtils.subscribeObservable(
            SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create(CompanyDiskApi::class.java)
                .createFolder(parms)), callBack
        )
    }

}
