/*
 * Builds the multipart/form-data body for one chunk. The chunk bytes go in a "file" part named
 * after the file. The hash, chunk count, chunk index, name and size follow as text fields.
 */
package com.calnovan.hio.upload

import okhttp3.MultipartBody
import okhttp3.RequestBody

object UploadRequestBuilder {
    fun buildRequestBody(params: UploadParams, requestBody: RequestBody): MultipartBody {
        val multipartBuilder = MultipartBody.Builder()
        multipartBuilder.addFormDataPart("file", params.name, requestBody)
        multipartBuilder.addFormDataPart("fileHashCode", params.fileHashCode)
        multipartBuilder.addFormDataPart("chunks", params.chunks.toString())
        multipartBuilder.addFormDataPart("chunk", params.chunk.toString())
        multipartBuilder.addFormDataPart("name", params.name)
        // A null tempPath or parentId is left out rather than sent empty. This builder never sends
        // tendId.
        params.tempPath?.let {
            multipartBuilder.addFormDataPart("tempPath", it)
        }
        params.parentId?.let {
            multipartBuilder.addFormDataPart("parentId", it)
        }
        multipartBuilder.addFormDataPart("size", params.size.toString())
        multipartBuilder.setType(MultipartBody.FORM)
        return multipartBuilder.build()
    }
}
