/*
 * Starts a created company upload by its id, then opens UploadListActivity for the activity's
 * tendId and finishes CloudTurnFileListActivity; an error only shows a toast.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.upload.CloudTransferManager
import com.calnovan.hio.upload.UploadParams

class UploadFileCallback(private val owner: TurnFileActionClickListener) : ResultCallback<UploadParams>() {
    override fun onSuccess(result: UploadParams) {
        CloudTransferManager.startUpload(result.id)
        // Inside apply, this and owner.activity are the same activity, so the intent and finish
        // both act on it.
        owner.activity.apply {
            startActivity(
                UploadListActivity.newIntent(
                    this,
                    owner.activity.tendId
                )
            )
            finish()
        }
    }

    override fun onError(code: Int, message: String) {
        owner.activity.showToast(message)
    }
}
