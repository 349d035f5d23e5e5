/*
 * Runs when the chain completes, after a quick upload or the last chunk, storing status 3 and
 * posting it as an UploadEvent.
 */
package com.calnovan.hio.upload

import com.calnovan.hio.data.local.RLMUploadRecordHelper
import io.reactivex.functions.Action
import org.greenrobot.eventbus.EventBus

internal class UploadCompleteAction(
    private val uploadId: String
) : Action {
    override fun run() {
        RLMUploadRecordHelper.getInstance().updateRecordStatus(uploadId, 3)
        EventBus.getDefault().post(UploadEvent(uploadId, 3, 0))
    }
}
