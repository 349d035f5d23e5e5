/*
 * Creates a new storage upload record for a content Uri when subscribed. It resolves the Uri to a
 * path and fails with code 20002 if no file is there. It builds params named by customName or the
 * file name, with the file's length, then inserts them through insertStorageRecord and emits the
 * stored result once.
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

internal class StorageRecordCreateSource(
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
        // Unlike RecordCreateSource, this makes no lookup by path, so each call inserts a fresh
        // record even for a file already queued.
        val name = customName ?: file.name
        var uploadParams = UploadParams(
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
        uploadParams = RLMUploadRecordHelper.getInstance().insertStorageRecord(uploadParams)
        LogUtils.logger.log("not null")
        emitter.onNext(uploadParams)
        emitter.onComplete()
    }
}
