/*
 * Turns a chunk index into the request that uploads that chunk. It reads blockLength bytes at the
 * chunk's offset, wraps them in a progress-reporting multipart body and posts them to the personal
 * or company endpoint.
 */
package com.calnovan.hio.upload

import android.text.TextUtils
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.api.FileUploadApi
import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.data.net.ApiManager
import com.calnovan.hio.data.net.ApiException
import com.calnovan.hio.data.net.ApiResponse
import io.reactivex.Observable
import io.reactivex.functions.Function
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File

internal class ChunkUploadMapper(
    private val uploadParams: UploadParams
) : Function<Int, Observable<ApiResponse<UploadResult>>> {
    override fun apply(chunk: Int): Observable<ApiResponse<UploadResult>> {
        LogUtils.logger.log("chunk:$chunk")
        // The offset is a Long, so large files do not overflow Int; for example, chunk 3 with
        // blockLength 1048576 starts at byte 3145728.
        val start = chunk * uploadParams.blockLength.toLong()
        val file = File(uploadParams.filePath)
        // A null read fails the stream with ApiException code 20002 and the file-not-found
        // message.
        val data = FileHasher.readChunk(start, file, uploadParams.blockLength) ?: throw ApiException(
            20002,
            BaseDataInit.instance.getString(R.string.error_file_not_exits)
        )
        LogUtils.logger.log("chunk download start:${uploadParams.chunk}")
        val requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), data)
        val body = UploadRequestBuilder.buildRequestBody(uploadParams, ProgressRequestBody(uploadParams, requestBody))
        // An empty or null tendId selects the personal endpoint; any other value selects the
        // company one.
        val chunkUrl = if (TextUtils.isEmpty(uploadParams.tendId)) {
            "https://files.example/platform-app/disk/personalFile/chunkFileUp"
        } else {
            "https://files.example/platform-app/disk/diskCompanyFile/chunkFileUp"
        }
        return ApiManager.instance.create(FileUploadApi::class.java).postDownloadBody(chunkUrl, body)
    }
}
