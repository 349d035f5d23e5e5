/*
 * Hands the found or inserted record to the caller's ResultCallback; uploadFile delivers it on the
 * main thread.
 */
package com.calnovan.hio.upload

import com.calnovan.hio.data.net.ResultCallback
import io.reactivex.functions.Consumer

internal class UploadSuccessConsumer(
    private val callback: ResultCallback<UploadParams>
) : Consumer<UploadParams> {
    override fun accept(uploadParams: UploadParams) {
        callback.onSuccess(uploadParams)
    }
}
