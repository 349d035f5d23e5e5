/*
 * Fetches directory trees and sends copy, move and folder-creation requests to the personal and
 * company cloud disks. Every public method builds its service from ApiManager.instance, wraps the
 * request with SchedulerUtils.apiTokenBaseObservable, subscribes it through
 * SchedulerUtils.subscribeObservable and returns the Disposable. The two tree queries first map
 * the raw ApiResponse into a flat List<CloudTreeList> through the private converters, so their
 * callbacks receive plain lists. The other methods pass the ApiResponse or BaseBean through
 * unchanged. Personal and company copy and move share the CloudNewFileMoveDTO request type and
 * differ only in which API they call.
 */
package com.calnovan.hio.data.repository

import com.calnovan.hio.api.CompanyDiskApi
import com.calnovan.hio.api.PersonalDiskApi
import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.disk.CloudNewFileMoveDTO
import com.calnovan.hio.data.disk.CloudTreeDTO
import com.calnovan.hio.data.disk.CloudTreeList
import com.calnovan.hio.data.disk.CloudTreeListData
import com.calnovan.hio.data.disk.CompanyCloudTreeDTO
import com.calnovan.hio.data.disk.CreateMyFolderDTO
import com.calnovan.hio.data.disk.NewFileDirectoryDTO
import com.calnovan.hio.data.disk.ShowDirectoryTree
import com.calnovan.hio.data.net.ApiManager
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.net.rx.SchedulerUtils
import io.reactivex.disposables.Disposable

class CloudMoveFileModel {
    /**
     * 获取文件树目录
     */
    fun getCloudTreeFileList(
        params: CloudTreeDTO,
        callBack: ResultCallback<List<CloudTreeList>>
    ): Disposable {
        val apiClient = ApiManager.instance
        val response = apiClient.create(PersonalDiskApi::class.java).queryTree(params)
        // The map runs on the raw response before the token wrapper, so the callback sees the
        // converted list rather than an ApiResponse.
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(response.map {
            getFileContent(
                it
            )
        }), callBack)
    }

    /**
     * Converts personal tree nodes one-to-one, and a null data yields an empty list. fileType is
     * always 0 and the last field is always false.
     */
    private fun getFileContent(response: ApiResponse<List<CloudTreeListData>>): List<CloudTreeList> {
        val responseData = mutableListOf<CloudTreeList>()
        // Iterating by index keeps the output in the same order as the server's list.
        response.data?.indices?.forEach { index ->
            response.data?.run {

                responseData.add(
                    CloudTreeList(
                        this[index].sid,
                        this[index].name,
                        this[index].isChild,
                        this[index].updateDate,
                        0, false
                    )
                )
            }
        }
        return responseData
    }

    /**
     * Same shape as getFileContent but for company nodes: the name comes from fileName, the child
     * flag comes from hasChildDirectory, and fileType is copied rather than set to 0.
     */
    private fun getTreeFileContent(response: ApiResponse<List<ShowDirectoryTree>>): List<CloudTreeList> {
        val responseData = mutableListOf<CloudTreeList>()
        response.data?.indices?.forEach { index ->
            response.data?.run {

                responseData.add(
                    CloudTreeList(
                        this[index].sid, this[index].fileName,
                        this[index].hasChildDirectory,
                        this[index].updateDate,
                        this[index].fileType, false
                    )
                )
            }
        }
        return responseData
    }

    /**
     * 获取企业云盘文件树目录
     */
    fun getCompanyCloudTreeFileList(
        params: CompanyCloudTreeDTO,
        callBack: ResultCallback<List<CloudTreeList>>
    ): Disposable {
        val apiClient = ApiManager.instance
        // Company trees come from showDirectoryTree as ShowDirectoryTree nodes, which is why they
        // need their own converter.
        val response = apiClient.create(CompanyDiskApi::class.java).showDirectoryTree(params)
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(response.map {
            getTreeFileContent(
                it
            )
        }), callBack)
    }

    /**
     * 复制个人云文件
     */
    fun cloudCopyFile(
        parmas: CloudNewFileMoveDTO,
        callBack: ResultCallback<ApiResponse<String>>
    ): Disposable {
        // Personal copy: the DTO goes to PersonalDiskApi.copyFile as is, and the
        // ApiResponse<String> reaches the callback unconverted.
        return SchedulerUtils.subscribeObservable(
            SchedulerUtils.apiTokenBaseObservable(
                ApiManager.instance.create(PersonalDiskApi::class.java).copyFile(parmas)
            ), callBack
        )
    }
    /**
     * 移动个人云文件
     */
    fun cloudMoveFile(
        parmas: CloudNewFileMoveDTO,
        callBack: ResultCallback<ApiResponse<String>>
    ): Disposable {
        // Personal move takes the same CloudNewFileMoveDTO as cloudCopyFile, so only the endpoint
        // separates a move from a copy.
        return SchedulerUtils.subscribeObservable(
            SchedulerUtils.apiTokenBaseObservable(
                ApiManager.instance.create(PersonalDiskApi::class.java).moveFile(parmas)
            ), callBack
        )
    }

    /**
     * 创建文件夹
     */
    fun createMyFolder(
        parms: CreateMyFolderDTO,
        callBack: ResultCallback<BaseBean>
    ): Disposable {
        // The folder is created through CompanyDiskApi.createFolder and the callback gets a
        // BaseBean. getNewFileDirectory below takes the PersonalDiskApi route and yields
        // ApiResponse<Int>.
        return SchedulerUtils.subscribeObservable(
            SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create(CompanyDiskApi::class.java)
                .createFolder(parms)), callBack
        )
    }


    /**
     * 复制企业云文件
     */
    fun companyCloudCopyFile(
        parmas: CloudNewFileMoveDTO,
        callBack: ResultCallback<ApiResponse<String>>
    ): Disposable {
        // Same request body as cloudCopyFile, sent to the company-disk API instead.
        return SchedulerUtils.subscribeObservable(
            SchedulerUtils.apiTokenBaseObservable(
                ApiManager.instance.create(CompanyDiskApi::class.java).copyFile(parmas)
            ), callBack
        )
    }
    /**
     * 移动企业云文件
     */
    fun companyCloudMoveFile(
        parmas: CloudNewFileMoveDTO,
        callBack: ResultCallback<ApiResponse<String>>
    ): Disposable {
        // Same request body as cloudMoveFile, sent to the company-disk API instead.
        return SchedulerUtils.subscribeObservable(
            SchedulerUtils.apiTokenBaseObservable(
                ApiManager.instance.create(CompanyDiskApi::class.java).moveFile(parmas)
            ), callBack
        )
    }

    /**
     * 新建个人云文件夹目录
     */

    fun getNewFileDirectory(
        parms: NewFileDirectoryDTO, callBack: ResultCallback<ApiResponse<Int>>
    ): Disposable {
        // The Int payload stays wrapped in its ApiResponse and reaches the callback unconverted.
        return SchedulerUtils.subscribeObservable(
            SchedulerUtils.apiTokenBaseObservable(
                ApiManager.instance.create(PersonalDiskApi::class.java).newDirectory(parms)
            ), callBack
        )
    }
}
