/*
 * CloudModel is a stateless repository for the personal and company cloud disks, plus the local
 * download and upload lists. Remote calls build a proxy from ApiManager for CompanyDiskApi or
 * PersonalDiskApi and pass the request Observable through SchedulerUtils.apiTokenBaseObservable.
 * SchedulerUtils.subscribeObservable then delivers the result to the caller's ResultCallback.
 * Local lists are read from DownloadManager missions or from upload records, split into
 * in-progress and finished groups, and flattened into one list where each group is headed by a
 * count title. Every method returns a Disposable that the caller owns and must dispose to stop the
 * pending delivery.
 */
package com.calnovan.hio.data.repository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import com.calnovan.hio.R
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.SchedulerProvider
import com.calnovan.hio.api.CompanyDiskApi
import com.calnovan.hio.api.PersonalDiskApi
import com.calnovan.hio.data.net.ApiManager
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.net.rx.CallableTask
import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.hio.upload.CloudTransferManager
import com.calnovan.hio.common.download.DownloadManager
import com.calnovan.hio.common.download.core.Succeed
import com.calnovan.hio.common.utils.FileUtils
import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.disk.CloudCompanyFileExists
import com.calnovan.hio.data.disk.CloudCompanySaveTransferFileDTO
import com.calnovan.hio.data.disk.CloudCompanyTransferPageDTO
import com.calnovan.hio.data.disk.CloudContent
import com.calnovan.hio.data.disk.CloudDeleteFileDTO
import com.calnovan.hio.data.disk.CloudFileList
import com.calnovan.hio.data.disk.CloudReNameDTO
import com.calnovan.hio.data.disk.CloudSendFileUrDTO
import com.calnovan.hio.data.disk.CloudSendFileUrl
import com.calnovan.hio.data.disk.CloudStorage
import com.calnovan.hio.data.disk.CloudTurnListDTO
import com.calnovan.hio.data.disk.CloudTurnStorageDTO
import com.calnovan.hio.data.disk.CompanyTendIdDTO
import com.calnovan.hio.data.disk.CreateMyFolderDTO
import com.calnovan.hio.data.disk.CreateTurnMyFolderDTO
import com.calnovan.hio.data.disk.DownloadItem
import com.calnovan.hio.data.disk.DownloadItemMission
import com.calnovan.hio.data.disk.DownloadItemTitle
import com.calnovan.hio.data.disk.NewFileDirectoryDTO
import com.calnovan.hio.data.disk.RenameFileDTO
import com.calnovan.hio.data.disk.RootPageDTO
import com.calnovan.hio.data.disk.RootPageList
import com.calnovan.hio.data.disk.RootPageListData
import com.calnovan.hio.data.disk.UpLoadItem
import com.calnovan.hio.data.dto.QueryPageListDTO
import com.calnovan.hio.data.local.RLMUploadRecordHelper
import java.io.File
import java.util.ArrayList

/**
 * Holds no fields, so calls share no state and can be made in any order from any number of
 * screens.
 */
class CloudModel {

    /**
     * Requests the company root page and unwraps the response envelope, so callBack receives only
     * the RootPageListData payload, or null when the response carries none.
     */
    fun getCompanyFileList(queryPageListDTO: RootPageDTO,callBack: ResultCallback<RootPageListData>): Disposable {

        // The element type is nullable because `it.data` may be null, and the map lambda passes
        // that null on unchanged.
        val observable: Observable<RootPageListData?> =
            ApiManager.instance.create(CompanyDiskApi::class.java)
                .rootPage(queryPageListDTO)
                .map(Function {
                    it.data
                })
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(observable), callBack)
    }

    /**
     * Sends the same rootPage request as getCompanyFileList but converts each RootPageList entry
     * to CloudContent through mapData, which lets chat screens reuse the personal-disk item type.
     */
    fun getChatCompanyFileList(queryPageListDTO: RootPageDTO,callBack: ResultCallback<List<CloudContent> >): Disposable {

        val observable: Observable<List<CloudContent>?> =
            ApiManager.instance.create(CompanyDiskApi::class.java)
                .rootPage(queryPageListDTO)
                .map(Function {
                    // Yields null instead of an empty list when either data or its list is
                    // missing, because the safe calls stop before mapData runs.
                    it.data?.list?.mapData()
                })
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(observable), callBack)
    }

    /**
     * Company-disk rename that hands the whole ApiResponse to callBack without unwrapping, so the
     * caller reads the status and data itself.
     */
    fun renameFile(params: RenameFileDTO, callBack: ResultCallback<ApiResponse<String>>) = SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create(CompanyDiskApi::class.java).renameFile(params)), callBack)

    /**
     * Asks the personal-disk API for send-file information and delivers the full ApiResponse
     * wrapping a CloudSendFileUrl.
     */
    fun getSendFileInfo(fileIdDto: CloudSendFileUrDTO, callBack: ResultCallback<ApiResponse<CloudSendFileUrl>>) = SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create(PersonalDiskApi::class.java).sendFile(fileIdDto)), callBack)



    /**
     * Copies each CloudStorage into a new instance whose first constructor argument is fixed to 1.
     * A null or empty receiver gives an empty list, never null.
     */
    private fun List<CloudStorage>?.getLists():List<CloudStorage> {
        val lists = arrayListOf<CloudStorage>()
        this?.let { list ->
            val indices: IntRange? = list.indices
            indices?.let {
                for (iDx in indices) {
                    // Every field except the first is copied position by position from the source
                    // entry. Reordering the CloudStorage constructor parameters would silently
                    // swap values here.
                    lists.add(CloudStorage(1,list[iDx].tendName,list[iDx].uid,list[iDx].tendId,list[iDx].defaultFlag,list[iDx].delflag,list[iDx].outerLinkman ,list[iDx].createDate))
                }

            }
        }
        return lists
    }

    /**
     * The company pre-check returns a typed CloudCompanyFileExists payload, while the personal
     * variant below returns a plain String for the same kind of id.
     */
    fun getCompanyCurrentFileIsExists(id: String, callBack: ResultCallback<ApiResponse<CloudCompanyFileExists>>) = SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create(CompanyDiskApi::class.java).preCheckFile(id)), callBack)

    fun getPersonCurrentFileIsExists(id: String, callBack: ResultCallback<ApiResponse<String>>) = SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create(PersonalDiskApi::class.java).preCheckFile(id)), callBack)

    //创建新的文件夹到我的云盘
    fun getNewFileDirectory(parms: NewFileDirectoryDTO, callBack: ResultCallback<ApiResponse<Int>>) = SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create(PersonalDiskApi::class.java).newDirectory(parms)), callBack)

    //个人\公司 转存去到个人
    fun turnStorage(parms: CloudTurnStorageDTO, callBack: ResultCallback<BaseBean>) = SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create(PersonalDiskApi::class.java).turnStorage(parms)), callBack)

    //转存公司
    fun turnCompanyStoage(parms: CloudCompanySaveTransferFileDTO, callBack: ResultCallback<BaseBean>) = SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create(PersonalDiskApi::class.java).saveTransferFile(parms)), callBack)


    //修改文件名
    fun getReNameFile(parms: CloudReNameDTO, callBack: ResultCallback<ApiResponse<String>>) = SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create(PersonalDiskApi::class.java).renameFile(parms)), callBack)

    //删除我的收藏和文件
    fun deleteMyFavoritFilee(parms: CloudDeleteFileDTO, callBack: ResultCallback<ApiResponse<Int>>) = SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create(PersonalDiskApi::class.java).deleteFile(parms)), callBack)

    /**
     * Uses the file-level applySchedulers and subscribe extensions, which resolve to the same two
     * SchedulerUtils calls the one-line methods make directly.
     */
    fun getFileList(
        queryPageListDTO: QueryPageListDTO,
        callBack: ResultCallback<List<CloudContent>>
    ): Disposable =
        ApiManager.instance.create(PersonalDiskApi::class.java)
            .queryPageList(queryPageListDTO)
            .map(Function {
                // Emits null when the response has no data or list. The subscribe extension
                // accepts `Observable<out T?>` so that this still type-checks against
                // ResultCallback<List<CloudContent>>.
                it.data?.list
            })
            .applySchedulers()
            .subscribe(callBack)

    //获取移动文件夹列表
    fun getTurnFileList(params: CloudTurnListDTO, callBack: ResultCallback<List<CloudStorage>>): Disposable =
        ApiManager.instance.create(PersonalDiskApi::class.java)
            .queryTendWithRole(params)
            .map(Function {
                // Unlike getFileList, a null payload becomes an empty list, because getLists is an
                // extension on the nullable list type.
                it.data.getLists()
            })
            .applySchedulers()
            .subscribe(callBack)


    //创建新的文件夹到公司云盘
    fun createTurnMyFolder(parms: CreateTurnMyFolderDTO, callBack: ResultCallback<BaseBean>) = SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create(CompanyDiskApi::class.java).saveNewDirectory(parms)), callBack)

    /**
     * Builds the download screen list from every DownloadManager mission whose savePath equals the
     * app download directory. In-progress and unusable missions come first, then completed ones,
     * each group preceded by a title showing its count.
     */
    fun getDownFileList(callBack: ResultCallback<List<DownloadItem>>):Disposable {
        return DownloadManager.getAllMission()
                .subscribeOn(Schedulers.io())
                .map(Function {
                    val otherlList = ArrayList<DownloadItemMission>()
                    val succeedlList = ArrayList<DownloadItemMission>()
                    val list = ArrayList<DownloadItem>()
                    for (mission in it) {

                        // The full path is plain string concatenation, so savePath must already
                        // end with a separator for File(path) to point at the saved file.
                        val path = mission.savePath + mission.saveName
                        // A mission counts as completed only if its status is Succeed and the file
                        // is still on disk. A Succeed mission whose file was removed falls into
                        // the in-progress group with isRefresh set to true.
                        if (mission.downloadStatus is Succeed && File(path).exists()) {
                            // Matching is by exact equality with the download directory, so
                            // missions saved anywhere else are dropped from both groups.
                            if (FileUtils.FileIconUtils.getDownloadPath() == mission.savePath) {
                                succeedlList.add(DownloadItemMission(mission,isRefresh = false,isSelect = false))
                            }
                        } else {
                            if (FileUtils.FileIconUtils.getDownloadPath() == mission.savePath) {
                                otherlList.add(DownloadItemMission(mission,isRefresh = true,isSelect = false))
                            }
                        }

                    }

                    // Example: mission A has succeeded with its file present, B has failed, and
                    // both are in the download directory, while C is saved elsewhere. The result
                    // is [loading title(1), B, completed title(1), A], and C does not appear.
                    if (otherlList.isNotEmpty()) {
                        val otherParent = DownloadItemTitle(
                            BaseDataInit.instance.getString(R.string.disk_download_loading_count, otherlList.size)
                        )
                        list.add(otherParent)
                        list.addAll(otherlList)
                    }
                    if (succeedlList.isNotEmpty()) {
                        val succeedParent = DownloadItemTitle(
                            BaseDataInit.instance.getString(R.string.disk_download_completed_count, succeedlList.size)
                        )
                        list.add(succeedParent)
                        list.addAll(succeedlList)
                    }
                    list
                })
                .subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { list ->
                    callBack.onSuccess(list)
                }, Consumer {
                    // Any error in reading missions or building the list reaches callBack.onError
                    // on the main thread, and no partial list is delivered.
                    callBack.onError(it)
                })
    }

    /**
     * Company variant of getDownFileList that keeps missions whose savePath contains the id as a
     * substring, not missions in one exact directory.
     */
    fun getCompanyDownFileList(id:String?,callBack: ResultCallback<List<DownloadItem>>):Disposable {
        return DownloadManager.getAllMission()
                .map(Function {
                    val otherlList = ArrayList<DownloadItemMission>()
                    val succeedlList = ArrayList<DownloadItemMission>()
                    val list = ArrayList<DownloadItem>()
                    for (mission in it) {

                        val path = mission.savePath + mission.saveName
                        if (mission.downloadStatus is Succeed && File(path).exists()) {
                            // A null id is turned into the text "null" by toString(), so only
                            // paths containing that text would match.
                            if (mission.savePath.contains(id.toString())) {
                                succeedlList.add(DownloadItemMission(mission,isRefresh = false,isSelect = false))
                            }
                        } else {
                            if (mission.savePath.contains(id.toString())) {
                                otherlList.add(DownloadItemMission(mission,isRefresh = true,isSelect = false))
                            }
                        }

                    }

                    if (otherlList.isNotEmpty()) {
                        val otherParent = DownloadItemTitle(
                            BaseDataInit.instance.getString(R.string.disk_download_loading_count, otherlList.size)
                        )
                        list.add(otherParent)
                        list.addAll(otherlList)
                    }
                    if (succeedlList.isNotEmpty()) {
                        val succeedParent = DownloadItemTitle(
                            BaseDataInit.instance.getString(R.string.disk_download_completed_count, succeedlList.size)
                        )
                        list.add(succeedParent)
                        list.addAll(succeedlList)
                    }
                    list
                })
                .subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { list ->
                    callBack.onSuccess(list)
                }, Consumer {
                    callBack.onError(it)
                })
    }

    /**
     * Looks up the local file path of a downloaded mission whose tag equals url. Only missions
     * with a non-empty save path and name whose file exists on disk are considered.
     */
    fun getDownFileResult(url:String,callBack: ResultCallback<String>):Disposable {
        return DownloadManager.getAllMission()
                .map(Function {
                   // Stays empty when no mission matches, and callBack still receives that value
                   // through onSuccess rather than onError.
                   var downloadPath = ""
                    for (mission in it) {
                        val path = mission.savePath + mission.saveName
                        if (mission.savePath.isNotEmpty() && mission.saveName.isNotEmpty() && File(path).exists()) {
                            // The loop does not stop at the first hit, so if several missions
                            // share the tag, the last one in iteration order wins.
                            if(url == mission.tag){
                                downloadPath = path
                            }
                        }


                    }
                    downloadPath
                })
                .subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { list ->
                    callBack.onSuccess(list)
                }, Consumer {
                    callBack.onError(it)
                })
    }

    /**
     * Deletes the mission for url and, on success, rebuilds the company download list for tendId
     * and delivers it to the same callBack.
     */
    fun getCompanyDeleteedFileList(url:String,tendId:String, callBack: ResultCallback<List<DownloadItem>>): Disposable =
            DownloadManager.delete(url, true).observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // The rebuild starts its own subscription whose Disposable is not kept, so
                    // disposing the returned Disposable only cancels the delete step.
                    getCompanyDownFileList(tendId,callBack)
                }, Consumer {
                    // The original throwable is replaced by a fixed code and message, so callers
                    // cannot tell one deletion failure from another.
                    callBack.onError(-1, "error")
                })

    /**
     * After deleting, it refreshes through getDownFileList, so the list shown afterwards covers
     * only missions in the download directory.
     */
    fun getDeleteedFileList(id:String, url:String, callBack: ResultCallback<List<DownloadItem>>): Disposable = DownloadManager.delete(url, true).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                getDownFileList(callBack)
            }, Consumer {
                callBack.onError(-1, "error")
            })

    /**
     * Removes the upload record for id by wrapping CloudTransferManager.deleteRecord in a
     * CallableTask handed to SchedulerUtils.executeOnIo. The Unit result reports only completion.
     */
    fun getUpFileDeleteList(id:String,callBack: ResultCallback<Unit>): Disposable  = SchedulerUtils.executeOnIo(object : CallableTask<Unit> {
        override fun call(){
            CloudTransferManager.deleteRecord(id)
        }
    }, callBack)

    /**
     * Observable.just evaluates getUploadAllList(id) at once on the calling thread. Only the
     * grouping in map runs on the IO scheduler, and the result is delivered on the main thread.
     */
    fun getUpFileList(id:String? = null,callBack: ResultCallback<List<DownloadItem>>): Disposable  = Observable.just(RLMUploadRecordHelper.getInstance().getUploadAllList(id))
        .map(Function {
            // Example: records with statuses 1, 3 and 3 give [doing title(1), record1, success
            // title(2), record3, record3]. The in-progress group always comes first.
            val doingList = ArrayList<UpLoadItem>()
            val finishList = ArrayList<UpLoadItem>()
            val list = ArrayList<DownloadItem>()
            for (u in it) {
                // status 3 marks a finished upload
                if (u.uploadStatus == 3) finishList.add(UpLoadItem(u,false)) else doingList.add(UpLoadItem(u,true))
            }
            if (doingList.isNotEmpty()) {
                list.add(DownloadItemTitle(
                    BaseDataInit.instance.getString(R.string.disk_upload_file_doing, doingList.size)
                ))
                list.addAll(doingList)
            }
            if (finishList.isNotEmpty()) {
                list.add(DownloadItemTitle(
                    BaseDataInit.instance.getString(R.string.disk_upload_file_success, finishList.size)
                ))
                list.addAll(finishList)
            }
            list
        })
        .subscribeOn(SchedulerProvider.instance.ioScheduler)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Consumer { list ->
            callBack.onSuccess(list)
        }, Consumer {
            // Errors from the grouping step reach callBack.onError. A failure inside
            // getUploadAllList itself happens before the Observable exists and is thrown to the
            // caller instead.
            callBack.onError(it)
        })


    /**
     * Company-disk operations such as this one take the file id separately from a CompanyTendIdDTO
     * body and pass the raw BaseBean to callBack.
     */
    fun unCollectFile(
        fileId: String,
        params: CompanyTendIdDTO,
        callBack: ResultCallback<BaseBean>
    ): Disposable =
        ApiManager.instance.create(CompanyDiskApi::class.java)
            .unCollectFile(fileId, params)
            .applySchedulers()
            .subscribe(callBack)

    fun collectFile(
        fileId: String,
        params: CompanyTendIdDTO,
        callBack: ResultCallback<BaseBean>
    ): Disposable =
        ApiManager.instance.create(CompanyDiskApi::class.java)
            .collectFile(fileId, params)
            .applySchedulers()
            .subscribe(callBack)

    fun deleteFile(
        fileId: String,
        params: CompanyTendIdDTO,
        callBack: ResultCallback<BaseBean>
    ): Disposable =
        ApiManager.instance.create(CompanyDiskApi::class.java)
            .deleteFile(fileId, params)
            .applySchedulers()
            .subscribe(callBack)

    /**
     * Requests a page of transfer targets from the personal-disk API and unwraps it to
     * CloudFileList, which may be null if the response has no data.
     */
    fun getCompanyTurnFileList(
        queryPageListDTO: CloudCompanyTransferPageDTO,
        callBack: ResultCallback<CloudFileList>
    ): Disposable =
        ApiManager.instance.create(PersonalDiskApi::class.java)
            .queryTransferPage(queryPageListDTO)
            .map(Function {
                it.data
            })
            .applySchedulers()
            .subscribe(callBack)

    fun createMyFolder(
        parms: CreateMyFolderDTO,
        callBack: ResultCallback<BaseBean>
    ): Disposable =
        ApiManager.instance.create(CompanyDiskApi::class.java)
            .createFolder(parms)
            .applySchedulers()
            .subscribe(callBack)

    /**
     * The personal favorite toggles take only the file id, with no tend DTO, unlike the company
     * collectFile and unCollectFile calls.
     */
    fun addMyFavorite(fileId: String, callBack: ResultCallback<ApiResponse<Boolean>>): Disposable =
        ApiManager.instance.create(PersonalDiskApi::class.java)
            .collectFile(fileId)
            .applySchedulers()
            .subscribe(callBack)

    fun cancelMyFavorite(
        fileId: String,
        callBack: ResultCallback<ApiResponse<Boolean>>
    ): Disposable =
        ApiManager.instance.create(PersonalDiskApi::class.java)
            .unCollectFile(fileId)
            .applySchedulers()
            .subscribe(callBack)


    /**
     * Converts company root entries into CloudContent. The fourth, fifth and ninth constructor
     * arguments are passed as empty strings, and every other argument is taken in order from the
     * entry.
     */
    private fun List<RootPageList>.mapData(): List<CloudContent> {
        return ArrayList<CloudContent>().also {
            for (v in this) {
                it.add(
                    CloudContent(
                        v.createDate,
                        v.updateDate,
                        v.parentId,
                        "",
                        "",
                        v.fileName,
                        v.fileExtendName,
                        v.fileFullName,
                        "",
                        v.fileSize,
                        v.fileType,
                        v.sid,
                        v.totalFileCount,
                        v.favorite,
                        v.isSelect

                    )
                )
            }
        }
    }


}

/** Token handling of SchedulerUtils for the chained calls above. */
private fun <T> Observable<T>.applySchedulers(): Observable<T> = SchedulerUtils.apiTokenBaseObservable(this)

/**
 * Because it accepts a nullable element type, chains whose map may emit null can feed a non-null
 * ResultCallback<T>. How that null is delivered is left to SchedulerUtils.subscribeObservable.
 */
private fun <T> Observable<out T?>.subscribe(callBack: ResultCallback<T>): Disposable = SchedulerUtils.subscribeObservable(this, callBack)
