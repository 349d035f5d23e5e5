/*
 * Source for an RxJava Observable that loads the stored upload record for one id, marks it as
 * uploading and emits it once. If the record has never been split (chunks is 0), it first hashes
 * the file and sets the block layout, saving both before emitting. A missing record or a missing
 * file ends the stream with an ApiException.
 */
package com.calnovan.hio.upload

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.data.local.RLMUploadRecordHelper
import com.calnovan.hio.data.net.ApiException
import java.io.File
import org.greenrobot.eventbus.EventBus

internal class UploadSubscriber(private val fileId: String) :
    ObservableOnSubscribe<UploadParams> {

    @Throws(ApiException::class)
    override fun subscribe(emitter: ObservableEmitter<UploadParams>) {

        //Check the uploadParams
        LogUtils.log("check upload start")
        val uploadParams = RLMUploadRecordHelper.instance.findUploadById(fileId)
        if (uploadParams == null) {
            LogUtils.log("check upload error")
            // Because it is thrown inside subscribe, this reaches subscribers through onError with
            // code 20002.
            throw ApiException(
                20002,
                BaseDataInit.instance.getString(R.string.error_file_not_exits)
            )
        } else {
            LogUtils.log("check upload begin")
            // Set on the loaded object before anything else, so the emitted params carry status 1
            // even when no split is needed.
            uploadParams.uploadStatus = 1
            EventBus.getDefault().post(UploadEvent(fileId, 1, 0L))
            // 判断 该文件是不是未处理的文件
            if (uploadParams.chunks == 0) {
                // 开始处理文件
                val filePath = uploadParams.filePath
                val file = File(filePath)
                if (!file.exists()) {
                    throw ApiException(
                        20002,
                        BaseDataInit.instance.getString(R.string.error_file_not_exits)
                    )
                }
                val sha256 = FileHasher.computeSha256(file)
                LogUtils.log("sha:$sha256")
                val chunks: Int
                // Ceiling division into 512 KiB blocks. For example, 1,200,000 bytes is 2 blocks
                // with a remainder of 151424, so the file has 3 chunks. An empty file gives 0
                // chunks and stays marked as unsplit.
                chunks = if (file.length() % 524288 == 0L) {
                    (file.length() / 524288).toInt()
                } else {
                    1 + (file.length() / 524288).toInt()
                }
                uploadParams.fileHashCode = sha256
                uploadParams.blockLength = 524288
                uploadParams.chunks = chunks
                uploadParams.chunk = 0
                RLMUploadRecordHelper.instance.updateRecordChunk(uploadParams)
            }
            LogUtils.log("check upload success")
            emitter.onNext(uploadParams)
            emitter.onComplete()
        }
    }
}
