/*
 * Handles the result of preparing a company upload. On success, the upload with the returned id is
 * started and the upload list for the activity's tendId opens. On failure, the error message is
 * shown on the activity.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.upload.CloudTransferManager
import com.calnovan.hio.upload.UploadParams

class CompanyUploadCallback internal constructor(private val activity: com.calnovan.hio.ui.disk.CompanyCloudsActivity) : ResultCallback<UploadParams>() {

    override fun onSuccess(params: UploadParams) {
        CloudTransferManager.startUpload(params.id)
        activity.startActivity(UploadListActivity.newIntent(activity, CompanyCloudsActivity.getTendId(activity)))
    }

    override fun onError(errorCode: Int, errorMsg: String) {
        CompanyCloudsActivity.showErrorFor(activity, errorMsg)
    }
}
