/*
 * Moves chat attachment files between the device and a file server through Retrofit observables.
 * Small files go up in one multipart request. Large files are hashed and checked against the
 * server, then sent in batches of at most ten 4 MB blocks. A MergeBlock carries the results of
 * those batches from one recursive call to the next until the server merges them. Downloads pick a
 * local folder by message body type, keep the target name inside that folder, fetch on the io
 * scheduler, write to disk on the computation scheduler, and hand the File to a
 * FileDownLoadObserver on the main thread.
 */
package com.fenmelix.sdk.core.chat.file

import android.text.TextUtils
import android.util.Log
import com.fenmelix.sdk.core.bean.messgae.EMFileMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMImageMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMVideoMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMVoiceMessageBody
import com.fenmelix.sdk.core.cb.EMProgressValueCallBack
import com.fenmelix.sdk.core.cb.EMValueCallBack
import com.fenmelix.sdk.core.exception.EMException
import com.fenmelix.sdk.core.util.EMLog
import com.fenmelix.sdk.core.util.EMSDKUtils
import com.fenmelix.sdk.core.util.PathUtil
import com.fenmelix.sdk.core.util.compose
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * The object holds no mutable state of its own; across the big-file steps, the only shared state
 * is the MergeBlock passed from call to call.
 */
@Suppress("MemberVisibilityCanBePrivate")
object NetFileUtil {
    const val TAG = ".NetFileUtil"

    /**
     * The block count stored in uploadBigFile and the block range built in uploadBlocks both come
     * from this size, so they stay in step. A 10485760-byte file gives 10485760 / 4194304 = 2.5,
     * rounded up to 3 blocks.
     */
    private const val blockSize = 4194304// 块大小 4M

    /**
     * 有进度的上传
     */
    fun upload(body: EMFileMessageBody, cb: EMValueCallBack<in EMFile>, progressListener: ProgressListener? = null) {
        val retrofit = FileRetrofit.NetFileClient.getRetrofit()
        val file = File(body.localUrl)
        // A missing local file is reported with code -1 before any hashing or network work starts.
        if (!file.exists()) {
            cb.onError(-1, "file unExists")
            return
        }
        val fileReqBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // The SHA-256 is written back into the message body as a side effect and is also sent as
        // its own form field.
        val fileHashCode = FileUtil.getFileSha256(file)
        body.fileHashCode = fileHashCode
        val fileHashCodeRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileHashCode)

        // Only image bodies send "true" in this field; every other body type sends "false".
        val routerBody = if (body is EMImageMessageBody) "true" else "false"
        val routerRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), routerBody)

        val sizeRequestBody: RequestBody?
        val widthRequestBody: RequestBody?
        val scaleRequestBody: RequestBody?
        if (body is EMImageMessageBody) {
            EMLog.i(TAG, "Core upload  body.width:${body.width}")
            sizeRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), "170")
            widthRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), "170")
            scaleRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), "0.5")
        } else {
            sizeRequestBody = null
            widthRequestBody = null
            scaleRequestBody = null
        }

        val fileName = file.name
        // Wrapping the request body lets progressListener follow the bytes as they are written; a
        // null listener is passed through as is.
        val requestFile = UploadFileRequestBody(fileReqBody, progressListener)
        val filePart = MultipartBody.Part.createFormData("file", fileName, requestFile)

        // 非图片时尺寸参数使用默认值
        val observable = if (body is EMImageMessageBody)
            retrofit.uploadFile(filePart, fileHashCodeRequestBody, routerRequestBody, sizeRequestBody, widthRequestBody, scaleRequestBody)
        else
            retrofit.uploadFile(filePart, fileHashCodeRequestBody, routerRequestBody)
        // A response with success false reaches cb.onError with the server's own status and
        // message, while a thrown error arrives with -1. On success, the result's fileName is
        // overwritten with the local file name.
        compose(observable)
                .subscribe({
                    if (it.success) {
                        EMLog.i(TAG, "Core upload success it.result :${it.result}")
                        it.result.fileName = file.name
                        cb.onSuccess(it.result)
                    } else {
                        EMLog.i(TAG, "Core upload failed code:${it.status} ${it.message}")
                        cb.onError(it.status, it.message)
                    }
                }, {
                    EMLog.w(TAG, "Core upload error ${it.message} ")
                    it.printStackTrace()
                    cb.onError(-1, it.message ?: "upload error")
                })
    }


    /**
     * 文件以触发的形式，分块上传，最后合并
     * 1上传文件拿到 uploadId
     * 2分块上传 uploadId
     * 3合并上传
     * 4返回 EMFile
     */

    fun uploadBigFile(file: File, emValueCallBack: EMProgressValueCallBack<in EMFile>) {
        // Each step starts only from the previous step's success: get an upload id sized by the
        // file length, hash the file, ask the server whether that hash exists, and only then
        // upload blocks. Any failure ends the chain with onError(-1, ...).
        val retrofit = FileRetrofit.NetFileClient.getRetrofit()

        //3.1  getUploadId
        val uploadIdObservable = UploadId(file.length())
        val uploadIdobl = retrofit.getUploadId(uploadIdObservable)
        compose(uploadIdobl).subscribe({ it ->
            if (!it.success) {
                emValueCallBack.onError(-1, "getUploadId error ${it.message}")
            } else {
                val uploadId = it.result
                // Hashing is wrapped in an Observable so it runs through compose rather than
                // inline in this callback.
                val fileHashOb = Observable.just(file).map {
                    FileUtil.getFileSha256(it)
                }
                compose(fileHashOb).subscribe({ fileHashCode ->
                    val vfob = retrofit.validateUpload(fileHashCode!!)
                    compose(vfob).subscribe({
                        if (!it.success) {
                            emValueCallBack.onError(-1, "validateUpload  failed ${it.message}")
                        } else if (it.result.fileHashCodeExist) {
                            emValueCallBack.onSuccess(EMFile(it.result.fileUrl, fileName = file.name))
                        } else {
                            val mergeBlock = MergeBlock()
                            mergeBlock.uploadId = uploadId
                            mergeBlock.fileHashCode = fileHashCode
                            mergeBlock.fileName = file.name
                            mergeBlock.totalLength = file.length()
                            // count is how many block results uploadAndMerge waits for before
                            // merging; 9437184 bytes / 4194304 = 2.25, rounded up to 3.
                            mergeBlock.count = Math.ceil(file.length().toDouble() / blockSize).toInt()
                            uploadAndMerge(retrofit, file, 0, mergeBlock, emValueCallBack)
                        }
                    }, {
                        emValueCallBack.onError(-1, "validateUpload error ${it.message}")
                    })

                }, {
                    emValueCallBack.onError(-1, "getFileSha256 error ${it.message}")
                })
            }
        }, {
            emValueCallBack.onError(-1, "getUploadId error ${it.message}")
        })
    }

    //上传合并
    internal fun uploadAndMerge(retrofit: FileRetrofit, file: File, startBlock: Int = 0, mergeBlock: MergeBlock, emValueCallBack: EMProgressValueCallBack<in EMFile>) {
        // uploadId must already be set on mergeBlock. Every recursive call reuses the same
        // MergeBlock, so etags and readedLength build up across batches.
        val uploadId = mergeBlock.uploadId!!
        // 2上传
        val uploadBlocks = uploadBlocks(retrofit, file, startBlock, uploadId, object : ProgressListener {
            // The values arriving here are whole-file percentages from uploadBlocks, reported
            // against 100. They are summed into readedLength, and the value passed on is capped at
            // allBytesCount.
            override fun onProgress(currentBytesCount: Long, allBytesCount: Long) {
                mergeBlock.readedLength = mergeBlock.readedLength + currentBytesCount
                emValueCallBack.onProgress(Math.min(mergeBlock.readedLength, allBytesCount), allBytesCount)
            }
        })
        EMLog.i(TAG, "Core uploadBlocks blockCount:${mergeBlock.count} current-BlockCount is ${uploadBlocks.size} mergeBlock.etags count:${mergeBlock.etags?.size}  ")
        // When etags already hold count entries, the batch just built is never subscribed and
        // merging starts directly.
        if (mergeBlock.etags!!.size == mergeBlock.count) { // 所有块上传完成 就无需返回将uploadBlocks 转换 mergeBlock
            //合并
            mergeBlocks(retrofit, mergeBlock, emValueCallBack)
            return
        } else {
            // Results are appended in batch order, and the next call starts at the new etags size.
            // For 25 blocks this sends blocks 0-9, then 10-19, then 20-24, then merges.
            val zip = uploadZip(uploadBlocks)
            compose(zip).subscribe({ it ->
                it.forEach {
                    mergeBlock.etags!!.add(it)
                }
                if (mergeBlock.etags!!.size < mergeBlock.count) {
                    EMLog.i(TAG, "Core mergeBlock mergeBlock is $mergeBlock ")
                    //递归
                    uploadAndMerge(retrofit, file, mergeBlock.etags!!.size, mergeBlock, emValueCallBack)
                } else {
                    EMLog.i(TAG, "Core mergeBlock mergeBlock is $mergeBlock ")
                    //合并
                    mergeBlocks(retrofit, mergeBlock, emValueCallBack)
                }
            }, {
                emValueCallBack.onError(-1, "uploadZip error ${it.message}")
            })
        }
    }

    /**
     * zip waits for one emission from every block request and combines them in list order, so the
     * returned list follows block index order. Items that are not a FileResponse are skipped. If
     * any request errors, the whole batch errors, and uploadAndMerge reports uploadZip error.
     */
    fun uploadZip(list: List<Observable<FileResponse<UploadBlock>>>): Observable<List<UploadBlock>> {
        val zip = Observable.zip(list, {
            val etags = ArrayList<UploadBlock>()
            it.forEach {
                if (it is FileResponse<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val fileResponse = it.result as UploadBlock
                    etags.add(fileResponse)
                }
            }
            etags as List<UploadBlock>
        })
        return zip
    }

    private fun uploadBlocks(retrofit: FileRetrofit, file: File, startBlock: Int = 0, uploadId: String, progressListener: ProgressListener): ArrayList<Observable<FileResponse<UploadBlock>>> {
        val filSize = file.length()
        val blocks = Math.ceil(filSize / (1.0 * blockSize)).toLong()
        val uploadList = ArrayList<Observable<FileResponse<UploadBlock>>>()
        // The range covers at most ten blocks, from startBlock up to but not including
        // min(startBlock + 10, blocks). With blocks = 3 and startBlock = 0 it yields 0, 1 and 2.
        for (str in startBlock.toLong()..Math.min(startBlock + 10L, blocks) - 1) {
            val item = str
            // Each block is read from offset index * blockSize; if the read returns null, an empty
            // body is sent for that index.
            val fileReqBody = RequestBody.create(MediaType.parse("multipart/form-data"), FileUtil.getBlock(item * blockSize, file, blockSize) ?: ByteArray(0))
            val fileName = file.name
            val requestFile = UploadFileRequestBody(fileReqBody, object : ProgressListener {
                override fun onProgress(currentBytesCount: Long, allBytesCount: Long) {
                    // Bytes are turned into a percentage of the whole file, not of the block. With
                    // a 10000000-byte file, 4194304 bytes give 41.
                    val progress = (currentBytesCount / (filSize * 1.0 / 100)).toLong()
                    // blockoprgress
                    Log.i(TAG, "item:${item},currentBytesCount:$currentBytesCount allBytesCount:$allBytesCount progress:$progress")
                    progressListener.onProgress(progress, 100L)
                }
            })
            val filePart = MultipartBody.Part.createFormData("file", fileName, requestFile)
            // 块序列号
            val blockRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), item.toString())
            val uploadIdRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), uploadId)
            val uploadObservable = retrofit.uploadBlock(filePart, blockRequestBody, uploadIdRequestBody)
            uploadList.add(uploadObservable)
        }
        return uploadList
    }

    // 合并
    internal fun mergeBlocks(retrofit: FileRetrofit, mergeBlock: MergeBlock, emValueCallBack: EMProgressValueCallBack<in EMFile>) {
        // The original file name is set on the server's result before success is checked. Both
        // success false and a thrown error are reported with -1.
        compose(retrofit.mergeBlock(mergeBlock))
                .subscribe({
                    EMLog.i(TAG, "Core mergeBlock Result is $it EMfile is :${it.result} ")
                    it.result.fileName = mergeBlock.fileName
                    if (it.success) {
                        emValueCallBack.onSuccess(it.result)
                    } else {
                        emValueCallBack.onError(-1, "mergeBlock error ${it.message}")
                    }
                }, {
                    EMLog.w(TAG, "Core mergeBlock error is :${it.message} ")
                    emValueCallBack.onError(-1, "mergeBlock error ${it.message}")
                })
    }


    /**
     * 文件下载
     */
    abstract class FileDownLoadObserver<T : Any> : DisposableObserver<T>() {

        /**
         * onNext and onError forward to these hooks and onComplete does nothing, so a subclass
         * sees success only as the saved File. A DisposableObserver accepts a single subscription,
         * so each download call needs a new instance.
         */
        abstract fun onDownLoadSuccess(t: T)
        abstract fun onDownLoadFail(throwable: Throwable)
        abstract fun onProgress(bytesRead: Long, contentLength: Long)

        override fun onNext(value: T) {
            onDownLoadSuccess(value)
        }

        override fun onError(e: Throwable) {
            onDownLoadFail(e)
        }

        override fun onComplete() {}

        /**
         * 直接存入文件
         */
        @Throws(IOException::class)
        fun saveFile(it: ResponseBody, localFIle: File): File? {
            // This runs inside the download map on the computation scheduler, so onDownLoadFail
            // may be called from that thread here. The copy uses a 1024-byte buffer until read
            // returns -1, and any exception is logged and gives null.
            val stream = it.byteStream()
            // The declared body length is used as the check. When it is 0, the download counts
            // as failed. An unknown length (-1) is read until the stream ends.
            val contentLength = it.contentLength()
            if (stream != null && contentLength != 0L) {
                try {
                    val fos = FileOutputStream(localFIle)
                    val buffer = ByteArray(1024)
                    var isRead: Int
                    while (true) {
                        isRead = stream.read(buffer)
                        if (isRead == -1)
                            break
                        fos.write(buffer, 0, isRead)
                    }
                    stream.close()
                    fos.close()
                    return localFIle
                } catch (e: Exception) {
                    EMLog.e(TAG, "Core download error ${e.message}")
                }
            } else {
                // A zero length reports failure directly and then also returns null.
                onDownLoadFail(EMException("服务器文件异常，请稍后重试"))
            }
            return null
        }
    }


    /**
     * 文件下载
     */
    fun download(body: EMFileMessageBody, fileName: String, downOb: FileDownLoadObserver<File>) {
        // A blank remoteUrl goes to downOb.onError, which forwards to onDownLoadFail even though
        // nothing is subscribed yet.
        if (TextUtils.isEmpty(body.remoteUrl)) {
            downOb.onError(EMException("remoteUrl is null"))
            return
        }
        // The folder follows the body type: image, video or voice each have their own folder, and
        // everything else uses the general file folder.
        val path = if (body is EMImageMessageBody)
            PathUtil.getInstance().imagePath
        else if (body is EMVideoMessageBody)
            PathUtil.getInstance().videoPath
        else if (body is EMVoiceMessageBody)
            PathUtil.getInstance().voicePath
        else
            PathUtil.getInstance().filePath
        val url = body.remoteUrl
        if (url == null || TextUtils.isEmpty(fileName)) {
            downOb.onError(EMException("remoteUrl md5 or  FileName error"))
        } else {
            // The full remote URL is passed on; downloadOutUrl splits it into a base URL and a
            // relative path.
            downloadOutUrl(path, url, fileName, downOb)
        }
    }

    fun downloadInner(body: EMFileMessageBody, fileName: String, downOb: FileDownLoadObserver<File>) {
        if (TextUtils.isEmpty(body.remoteUrl)) {
            downOb.onError(EMException("remoteUrl is null"))
            return
        }
        val path = if (body is EMImageMessageBody)
            PathUtil.getInstance().imagePath
        else if (body is EMVideoMessageBody)
            PathUtil.getInstance().videoPath
        else if (body is EMVoiceMessageBody)
            PathUtil.getInstance().voicePath
        else
            PathUtil.getInstance().filePath
        // Only the fileUrl query value of remoteUrl is used as the download key.
        val url = getUrlMd5(body.remoteUrl!!)
        if (url == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) {
            downOb.onError(EMException("remoteUrl md5 or  FileName error"))
        } else {
            downloadInner(path, url, fileName, downOb)
        }
    }

    /**
     * Unlike downloadInner(body), nothing here checks for an empty key, and url!! throws if url is
     * null.
     */
    fun downloadImageThumb(url: String?, fileName: String, downOb: FileDownLoadObserver<File>) {
        val path = PathUtil.getInstance().imagePath
        val urlMD5 = getUrlMd5(url!!)
        downloadInner(path, urlMD5, fileName, downOb)
    }

    /**
     * This returns the text between "?fileUrl=" and "&fileName=", or up to the end if the second
     * marker is absent; "d?fileUrl=ab12&fileName=x.png" yields "ab12". When the first marker is
     * absent, indexOf gives -1 and start becomes 8. A substring that throws yields "".
     */
    private fun getUrlMd5(url: String): String {
        return try {
            val start = url.indexOf("?fileUrl=") + "?fileUrl=".length
            val end = url.indexOf("&fileName=")
            if (end == -1)
                url.substring(start)
            else
                url.substring(start, end)
        } catch (e: Exception) {
            ""
        }

    }


    /**
     * This returns dir/fileName only when its canonical path stays under dir's canonical path.
     * "../x" gives null, and so does an empty name, which resolves to dir itself. The added
     * separator stops a sibling such as "img2" from matching a base of "img". An IOException also
     * gives null.
     */
    private fun resolveInDir(dir: File, fileName: String): File? {
        return try {
            val basePath = dir.canonicalPath
            val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
            val target = File(dir, fileName)
            if (target.canonicalPath.startsWith(prefix)) target else null
        } catch (e: IOException) {
            null
        }
    }

    /**
     * The name is checked before any request, so a bad name fails without network use. downOb is
     * set as the shared client's ob before the request. The request runs on io, the body is
     * written on computation, and the File reaches downOb.onNext on the main thread.
     */
    private fun downloadInner(file: File, urlMD5: String, fileName: String, downOb: FileDownLoadObserver<File>) {
        val localFile = resolveInDir(file, fileName)
        if (localFile == null) {
            downOb.onError(EMException("FileName error"))
            return
        }
        val fileRetrofit = DownloadRetrofit.DownloadClient.get()
        EMLog.i(TAG, "Core fileBaseUrl:${fileRetrofit.fileBaseUrl} urlMD5:$urlMD5")
        fileRetrofit.ob = downOb
        val disposable = fileRetrofit.get().downloadFile(urlMD5, fileName)
        disposable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map {
                    if (it.isSuccessful) {
                        // The folder is created only after a successful response, just before
                        // writing.
                        if (!file.exists())
                            file.mkdirs()
                        EMLog.i(TAG, "Core NetFileUtil download success ${it.isSuccessful} " +
                                "it.code():${it.code()}  it.errorBody():${it.errorBody()}")
                        downOb.saveFile(it.body()!!, localFile)
                    } else {
                        downOb.onDownLoadFail(EMException("服务器文件下载失败 code:${it.code()} message:${it.message()}"))
                        null
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downOb)
    }


    /**
     * A new client is built for each call, using the base URL taken from url. The request path is
     * url past baseUrl.length characters, so url must start with that base. No response status is
     * checked here; the body is saved as received.
     */
    fun downloadOutUrl(dir: File, url: String, fileName: String, downOb: FileDownLoadObserver<File>) {
        EMLog.i(TAG, "Core url:$url")
        val localFile = resolveInDir(dir, fileName)
        if (localFile == null) {
            downOb.onError(EMException("FileName error"))
            return
        }
        val fileRetrofit = SimpleDownloadRetrofit.DownloadClient()
        fileRetrofit.setOb(downOb)
        val baseUrl = EMSDKUtils.getBaseUrl(url)
        val discovery = fileRetrofit.initRetrofit(baseUrl)
        val host = baseUrl.length
        val disposable = discovery.downloadFile(url.substring(host))
        disposable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map {
                    if (!dir.exists())
                        dir.mkdirs()
                    downOb.saveFile(it, localFile)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downOb)
    }
}
