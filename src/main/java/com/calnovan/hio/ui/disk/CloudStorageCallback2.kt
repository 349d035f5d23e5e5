package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudStorage
import com.calnovan.hio.data.net.ResultCallback

class CloudStorageCallback2(private val owner: CloudDiskPresenter) :
    ResultCallback<List<CloudStorage>?>() {

    /**
     * A null result is ignored, so the view keeps whatever it showed before.
     */
    override fun onSuccess(result: List<CloudStorage>?) {
        result?.let { owner.getView()?.showStorages(it) }
    }

    override fun onError(code: Int, message: String) {
        owner.getView()?.showError(message)
        // Errors also dismiss loading; success does not.
        owner.getView()?.dismissLoading()
    }
}
