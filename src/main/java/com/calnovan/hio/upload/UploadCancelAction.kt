/*
 * Runs when an upload's chain is disposed, as by cancelUpload or cancelAll, storing status 4 and
 * posting it as an UploadEvent.
 */
package com.calnovan.hio.upload

import com.calnovan.hio.data.local.RLMUploadRecordHelper
import io.reactivex.functions.Action
import org.greenrobot.eventbus.EventBus

internal class UploadCancelAction(
    private val uploadId: String
) : Action {
    override fun run() {
        RLMUploadRecordHelper.getInstance().updateRecordStatus(uploadId, 4)
        EventBus.getDefault().post(UploadEvent(uploadId, 4, 0))
    }
}
