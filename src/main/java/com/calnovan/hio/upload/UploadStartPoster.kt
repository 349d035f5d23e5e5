/*
 * Posts status 0 for the upload when the start chain is subscribed, before the record is loaded.
 */
package com.calnovan.hio.upload

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus

internal class UploadStartPoster(
    private val uploadId: String
) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        EventBus.getDefault().post(UploadEvent(uploadId, 0, 0))
    }
}
