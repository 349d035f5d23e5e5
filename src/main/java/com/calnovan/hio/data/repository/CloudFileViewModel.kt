/*
 * Wraps cloud-disk preview requests and local download lookups, with results going to the caller's
 * ResultCallback. The four preview methods each build an API service from ApiManager.instance,
 * pass the request through SchedulerUtils.apiTokenBaseObservable and subscribeObservable, and
 * return the Disposable so the caller can cancel. The two download-result methods scan every
 * DownloadManager mission on the io scheduler and deliver a path string on the Android main
 * thread; an empty string means nothing matched. getFilePath resolves a URL to its local File and
 * reports success only when that file exists.
 */
package com.calnovan.hio.data.repository

import com.calnovan.hio.SchedulerProvider

import com.calnovan.hio.api.CompanyDiskApi
import com.calnovan.hio.api.PersonalDiskApi
import com.calnovan.hio.common.download.DownloadManager
import com.calnovan.hio.common.download.core.Succeed
import com.calnovan.hio.common.utils.FileIconUtils
import com.calnovan.hio.data.disk.CompanyTendIdDTO
import com.calnovan.hio.data.net.ApiManager
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.net.rx.SchedulerUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File

class CloudFileViewModel {

    /**
     * 获取文件在线预览URL
     */
    fun getFIleVIewUrl(fileId: String, callBack: ResultCallback<ApiResponse<String>>): Disposable {
        // Personal-disk preview by file id only; the variants below also send a tendId or a
        // CompanyTendIdDTO.
        val apiClient = ApiManager.instance
        val response = apiClient.create(PersonalDiskApi::class.java).previewFile(fileId)
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(response), callBack)
    }

    /**
     * 获取文件在线预览URL
     */
    fun getAttachmentFileViewUrl(
        fileId: String,
        callBack: ResultCallback<ApiResponse<String>>
    ): Disposable {
        val apiClient = ApiManager.instance
        // Same pipeline as getFIleVIewUrl, but asks the personal-disk API for an attachment
        // preview rather than a file preview.
        val response = apiClient.create(PersonalDiskApi::class.java).previewAttachment(fileId)

        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(response), callBack)
    }

    /**
     * 获取文件在线预览URL
     */
    fun getAttachmentAndTendIdFileViewUrl(
        fileId: String,
        tendId: String,
        callBack: ResultCallback<ApiResponse<String>>
    ): Disposable {
        val apiClient = ApiManager.instance
        // Sends both fileId and tendId to the personal-disk API, unlike the two methods above,
        // which send only the file id.
        val response =
            apiClient.create(PersonalDiskApi::class.java).previewByFileIdAndTendId(fileId, tendId)
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(response), callBack)
    }

    /**
     * 获取企业云盘文件在线预览URL
     */
    fun getCompanyFIleVIewUrl(
        fileId: String,
        params: CompanyTendIdDTO,
        callBack: ResultCallback<ApiResponse<String>>
    ): Disposable {
        val apiClient = ApiManager.instance
        // Uses the company-disk API, and the CompanyTendIdDTO travels with the file id in the
        // request.
        val response = apiClient.create(CompanyDiskApi::class.java).previewByFileId(fileId, params)
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(response), callBack)
    }


    /**
     * 获取个人文件是否下载成功路径
     */
    fun getPersonDownFileResult(callBack: ResultCallback<String>): Disposable {
        // The mission scan and the File.exists checks run on the io scheduler, and the result
        // reaches callBack on the Android main thread.
        return DownloadManager.getAllMission()
            .map { missions ->
                var fileFullPath = ""
                missions.forEach {
                    // savePath and saveName are joined with no separator added, e.g. "/cache/" +
                    // "a.pdf" gives "/cache/a.pdf".
                    val fullPath = "${it.savePath}${it.saveName}"
                    val missionStatus = it.downloadStatus is Succeed
                    // Only finished downloads that have a name count, and the disk check below
                    // still drops missions whose file was removed after completion.
                    if (missionStatus && it.saveName.isNotEmpty()) {
                        val file = File(fullPath)
                        if (file.exists()) {
                            // Requires an exact match on the personal cache folder. Each match
                            // overwrites the previous one, so the last matching mission in the
                            // list wins.
                            if (it.savePath == FileIconUtils.personCacheFilePath) {

                                fileFullPath = "${it.savePath}${it.saveName}"
                            }
                        }
                    }
                }
                fileFullPath
            }

            .subscribeOn(SchedulerProvider.instance.ioScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    callBack.onSuccess(it)
                },
                { e ->
                    callBack.onError(e)
                }
            )
    }

    /**
     * 获取文件是否下载成功路径
     */
    fun getDownFileResult(id: String, callBack: ResultCallback<String>): Disposable {
        // Same threading as getPersonDownFileResult: the scan runs on the io scheduler and
        // delivery happens on the main thread.
        return DownloadManager.getAllMission()
            .map { missions ->
                var fileFullPath = ""
                missions.forEach {
                    val fullPath = "${it.savePath}${it.saveName}"
                    val missionStatus = it.downloadStatus is Succeed
                    if (missionStatus && it.saveName.isNotEmpty()) {
                        val file = File(fullPath)
                        // contains is a substring test on the folder path, so id "12" also matches
                        // a savePath holding "123". As above, the last matching mission wins.
                        if (file.exists() && it.savePath.contains(id)) {
                            fileFullPath = "${it.savePath}${it.saveName}"
                        }
                    }
                }
                fileFullPath
            }

            .subscribeOn(SchedulerProvider.instance.ioScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    callBack.onSuccess(it)
                },
                { e ->
                    callBack.onError(e)
                }
            )
    }

    /**
     * 判断文件是否存在
     */
    fun getFilePath(url: String, callBack: ResultCallback<File>): Disposable {
        // There is no subscribeOn here, so DownloadManager.file decides the thread that resolves
        // the File; only delivery moves to the main thread.
        return DownloadManager.file(url)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it.exists()) {
                    callBack.onSuccess(it)
                } else {
                    // A missing file is reported through the code-and-message form of onError with
                    // -1, not through the Throwable form used by the methods above.
                    callBack.onError(-1, "error")
                }
            }
    }

}
