/*
 * Passes a storage record creation error to the caller's ResultCallback, which receives it on the
 * main thread.
 */
package com.calnovan.hio.upload

import com.calnovan.hio.data.net.ResultCallback
import io.reactivex.functions.Consumer

internal class StorageErrorConsumer(
    private val callback: ResultCallback<UploadParams>
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        callback.onError(throwable)
    }
}
