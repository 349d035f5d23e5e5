/*
 * Records a failed upload: it prints the trace, stores status 2 and posts status 2 with the
 * converted message but no code; UploadErrorPoster posts again later with the code.
 */
package com.calnovan.hio.upload

import com.calnovan.hio.data.local.RLMUploadRecordHelper
import com.calnovan.hio.data.net.ApiException
import com.calnovan.hio.data.net.ErrorHandler
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus

internal class UploadFailureHandler(
    private val uploadId: String
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
        // An ApiException also passes 0 as the third value to updateRecordStatus.
        if (throwable is ApiException) {
            RLMUploadRecordHelper.getInstance().updateRecordStatus(uploadId, 2, 0)
        } else {
            RLMUploadRecordHelper.getInstance().updateRecordStatus(uploadId, 2)
        }
        val (code, message) = ErrorHandler.toBaseResult(throwable)
        EventBus.getDefault().post(UploadEvent(uploadId, 2, 0, message))
    }
}
