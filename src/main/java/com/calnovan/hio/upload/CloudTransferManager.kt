/*
 * Runs cloud uploads as Rx chains. A record is found or created for a file, then startUpload loads
 * it, asks the server whether the file's hash already exists, and either finishes at once or sends
 * the remaining chunks one by one. Running chains are kept in tasks by upload id so they can be
 * cancelled. Each end state is written to the record and posted to screens as an UploadEvent on
 * EventBus.
 */
package com.calnovan.hio.upload

import android.net.Uri
import com.calnovan.hio.SchedulerProvider
import com.calnovan.hio.api.FileUploadApi
import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.data.local.RLMUploadRecordHelper
import com.calnovan.hio.data.net.ApiManager
import com.calnovan.hio.data.net.ResultCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

object CloudTransferManager {
    /**
     * Holds the Disposable of each running upload by upload id; startUpload adds entries, and
     * cancelUpload, cancelAll and UploadRemoveAction remove them.
     */
    internal val tasks = HashMap<String, Disposable>()

    internal fun createPathObservable(path: String): Observable<UploadParams> {
        return Observable.create(UploadSubscriber(path))
    }

    /**
     * 取消一个指定的上传
     */
    fun cancelUpload(uploadId: String) {
        if (tasks.containsKey(uploadId)) {
            // Disposing runs the chain's cancel action, which stores and posts status 4, and its
            // finally action, which also removes this entry.
            tasks[uploadId]?.dispose()
            tasks.remove(uploadId)
        }
    }

    /**
     * 上传所有分片,返回是否完成
     */
    internal fun uploadChunks(uploadParams: UploadParams): Observable<Boolean> {
        // Starts at the saved chunk so a resumed upload skips the chunks already sent; chunk 2 of
        // chunks 5 gives [2, 3, 4], and chunk equal to chunks gives an empty list that completes
        // without emitting.
        val chunkList = (uploadParams.chunk until uploadParams.chunks).toList()
        LogUtils.logger.log("chunk down:${uploadParams.chunk},${uploadParams.chunks}")
        // concatMap sends one chunk at a time in order, so ChunkResultMapper's counter increments
        // follow the chunk sequence; each emission is that chunk's all-uploaded flag.
        return Observable.fromIterable(chunkList)
            .concatMap(ChunkUploadMapper(uploadParams))
            .map(ChunkResultMapper(uploadParams))
    }

    /**
     * 检查文件hash
     */
    internal fun checkFileHashExists(uploadParams: UploadParams): Observable<UploadParams> {
        LogUtils.logger.log("quick download start")
        val uploadBody = UploadQuickDTO(
            fileHashCode = uploadParams.fileHashCode,
            name = uploadParams.name,
            size = uploadParams.size,
            parentId = uploadParams.parentId,
            tendId = uploadParams.tendId
        )
        // A null tendId selects the personal endpoint, otherwise the company transfer one; unlike
        // ChunkUploadMapper, an empty tendId here goes to the company endpoint.
        return ApiManager.instance.create(FileUploadApi::class.java).postUploadBody(
            if (uploadParams.tendId == null) {
                "https://files.example/platform-app/disk/personalFile/isFileHashCodeExist"
            } else {
                "https://files.example/platform-app/disk/diskCompanyFileTransfer/isFileHashCodeExist"
            }, uploadBody

        ).map(HashCheckMapper(uploadParams))
    }

    fun uploadFile(
        fileUri: Uri,
        type: String? = null,
        parentId: String? = null,
        callBack: ResultCallback<UploadParams>,
        customName: String? = null
    ) {
        // Record creation runs on the IO scheduler and results arrive on the main thread; the
        // Disposable is not kept, so tasks never holds it.
        Observable.create(
            RecordCreateSource(
                fileUri = fileUri,
                customName = customName,
                type = type,
                parentId = parentId
            )
        )
            .subscribeOn(SchedulerProvider.instance.ioScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UploadSuccessConsumer(callBack), UploadErrorConsumer(callBack))
    }

    fun uploadStorageFile(
        fileUri: Uri,
        type: String? = null,
        parentId: String? = null,
        callBack: ResultCallback<UploadParams>,
        customName: String? = null
    ) {
        Observable.create(
            StorageRecordCreateSource(
                fileUri = fileUri,
                customName = customName,
                type = type,
                parentId = parentId
            )
        )
            .subscribeOn(SchedulerProvider.instance.ioScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StorageSuccessConsumer(callBack), StorageErrorConsumer(callBack))
    }

    /**
     * 取消所有的上传
     */
    fun cancelAll() {
        tasks.forEach { (_, u) ->
            if (!u.isDisposed) u.dispose()
        }
        tasks.clear()
    }

    /**
     * 删除记录
     */
    fun deleteRecord(id: String) {
        RLMUploadRecordHelper.getInstance().deleteById(id)
    }

    /**
     * 启动上传
     */
    fun startUpload(uploadId: String) {
        // A second start for an id that is already running is ignored.
        if (!tasks.containsKey(uploadId)) {
            // Posts status 0 on subscribe, loads the record and checks the hash unless a tempPath
            // is already stored. It then emits true for a quick upload, or each chunk's flag.
            // Error, complete and dispose store and post statuses 2, 3 and 4, and doFinally always
            // removes the tasks entry.
            val observable = Observable
                .just(Any())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(UploadStartPoster(uploadId))
                .subscribeOn(Schedulers.computation())
                .flatMap(RecordLookup(uploadId))
                .flatMap(HashPresenceFilter)
                .flatMap(UploadedCheckMapper)
                .observeOn(Schedulers.io())
                .doOnNext(ResultLogger)
                .doOnError(UploadFailureHandler(uploadId))
                .doOnComplete(UploadCompleteAction(uploadId))
                .doOnDispose(UploadCancelAction(uploadId))
                .doFinally(UploadRemoveAction(uploadId))
                .observeOn(AndroidSchedulers.mainThread())


            // Errors reach UploadErrorPoster on the main thread, after UploadFailureHandler has
            // already stored status 2.
            val disposable = observable
                .subscribe(
                    NoOpConsumer,
                    UploadErrorPoster(uploadId)
                )

            tasks[uploadId] = disposable
        }
    }

    /** Tells a screen how its upload ended: the uploaded file's info, or the error message. */
    interface TransferCallBack {
        fun onTransferSuccess(info: com.valrezo.ui.utils.FileInfo, model: com.calnovan.hio.data.repository.CloudModel)
        fun onTransferError(msg: String)
    }

    /**
     * Creates the record of the file at uri in folder fileId of tenant source and starts its upload;
     * uploadCallback hears of the upload once it has succeeded, or of the error.
     */
    fun uploadFile(uri: Uri?, fileId: String?, source: String?, uploadCallback: TransferCallBack) {
        // A null uri reports the file-not-found message without creating a record.
        if (uri == null) {
            uploadCallback.onTransferError(com.calnovan.hio.BaseDataInit.instance.getString(com.calnovan.hio.R.string.error_file_not_exits))
            return
        }
        uploadFile(uri, type = source, parentId = fileId, callBack = object : ResultCallback<UploadParams>() {
            override fun onSuccess(data: UploadParams) {
                // The subscriber is registered before startUpload, so it is already listening when
                // the chain posts its events.
                org.greenrobot.eventbus.EventBus.getDefault().register(UploadEndSubscriber(data, uploadCallback))
                startUpload(data.id)
            }

            override fun onError(code: Int, message: String) {
                uploadCallback.onTransferError(message)
            }
        })
    }
}
