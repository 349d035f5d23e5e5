/*
 * Handles the personal-storage upload: on success it starts the upload by its id, opens
 * UploadListActivity and finishes CloudTurnFileListActivity; on error it only shows the message as
 * a toast and stays.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.upload.CloudTransferManager
import com.calnovan.hio.upload.UploadParams

class TurnFileUploadCallback(private val owner: TurnFileActionClickListener) : ResultCallback<UploadParams>() {
    override fun onSuccess(result: UploadParams) {
        CloudTransferManager.startUpload(result.id)
        owner.activity.startActivity(UploadListActivity.newIntent(owner.activity))
        owner.activity.finish()
    }

    override fun onError(code: Int, message: String) {
        owner.activity.showToast(message)
    }
}
