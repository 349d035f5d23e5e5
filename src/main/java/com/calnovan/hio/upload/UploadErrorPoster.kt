/*
 * Final error handler of startUpload: it converts the throwable through ErrorHandler and posts
 * status 2 with its message and code.
 */
package com.calnovan.hio.upload

import com.calnovan.hio.data.net.ErrorHandler
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus

internal class UploadErrorPoster(
    private val uploadId: String
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        val (code, message) = ErrorHandler.toBaseResult(throwable)
        EventBus.getDefault().post(UploadEvent(uploadId, 2, 0, message, code))
    }
}
