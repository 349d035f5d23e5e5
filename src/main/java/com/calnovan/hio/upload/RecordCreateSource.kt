/*
 * Finds or creates the local upload record for a content Uri when subscribed. It resolves the Uri
 * to a file path and fails with code 20002 if no file is there. It reuses a record already stored
 * for that path and otherwise inserts a new one named by customName or the file name, with the
 * file's length. It emits that record once, then completes.
 */
package com.calnovan.hio.upload

import android.net.Uri
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.FileUtils
import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.data.local.RLMUploadRecordHelper
import com.calnovan.hio.data.net.ApiException
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File

internal class RecordCreateSource(
    private val fileUri: Uri,
    private val customName: String?,
    private val type: String?,
    private val parentId: String?
) : ObservableOnSubscribe<UploadParams> {
    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<UploadParams>) {
        val filePath = FileUtils.FileIconUtils.getPath(BaseDataInit.instance, fileUri) ?: ""
        LogUtils.logger.log("path:$filePath")
        val file = File(filePath)
        if (!file.exists()) {
            throw ApiException(
                20002,
                BaseDataInit.instance.getString(R.string.error_file_not_exits)
            )
        }
        // Reusing the record found by path lets a repeated upload of the same file resume from its
        // saved chunk.
        var uploadParams = RLMUploadRecordHelper.getInstance().findByFilePath(filePath)
        if (uploadParams == null) {
            val name = customName ?: file.name
            uploadParams = UploadParams(
                "",
                "",
                5,
                0,
                0,
                name,
                filePath,
                parentId,
                type,
                file.length(),
                0L,
                0
            )
            LogUtils.logger.log("insert")
            // The params emitted are the ones insertRecord returns, not the local object built
            // above.
            uploadParams = RLMUploadRecordHelper.getInstance().insertRecord(uploadParams)
        }
        LogUtils.logger.log("not null")
        emitter.onNext(uploadParams)
        emitter.onComplete()
    }
}
