/*
 * Once upload setup succeeds, starts the transfer for the returned id and opens
 * UploadListActivity. On failure, it shows the error message in CloudActivity.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.upload.CloudTransferManager
import com.calnovan.hio.upload.UploadParams

class CloudUploadCallback(private val activity: CloudActivity) :
    ResultCallback<UploadParams>() {

    override fun onSuccess(t: UploadParams) {
        CloudTransferManager.startUpload(t.id)
        activity.startActivity(UploadListActivity.newIntent(activity))
    }

    override fun onError(code: Int, message: String) {
        activity.showMessage(message)
    }
}
