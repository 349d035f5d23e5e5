/*
 * Maps each chunk's upload response to the server's all-chunks-uploaded flag, treating a missing
 * flag as false; before that it advances the shared chunk counter and saves it to the local
 * record.
 */
package com.calnovan.hio.upload

import com.calnovan.hio.data.local.RLMUploadRecordHelper
import com.calnovan.hio.data.net.ApiResponse
import io.reactivex.functions.Function

internal class ChunkResultMapper(
    private val uploadParams: UploadParams
) : Function<ApiResponse<UploadResult>, Boolean> {
    override fun apply(response: ApiResponse<UploadResult>): Boolean {
        uploadParams.chunk += 1
        RLMUploadRecordHelper.getInstance().updateRecordChunk(uploadParams)
        return response.data?.ifAllChunksUploaded ?: false
    }
}
