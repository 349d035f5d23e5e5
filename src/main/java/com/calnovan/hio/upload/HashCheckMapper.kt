/*
 * Stores the hash check's answer on the shared params: isQuick is true only when the server
 * reports the hash exists, tempPath takes the returned file URL, and the record is saved.
 */
package com.calnovan.hio.upload

import com.calnovan.hio.data.local.RLMUploadRecordHelper
import com.calnovan.hio.data.net.ApiResponse
import io.reactivex.functions.Function

internal class HashCheckMapper(
    private val uploadParams: UploadParams
) : Function<ApiResponse<UploadQuickResult>, UploadParams> {
    override fun apply(response: ApiResponse<UploadQuickResult>): UploadParams {
        uploadParams.isQuick = response.data?.ifFileHashCodeExist ?: false
        uploadParams.tempPath = response.data?.fileUrl
        RLMUploadRecordHelper.getInstance().updateRecordChunk(uploadParams)
        return uploadParams
    }
}
