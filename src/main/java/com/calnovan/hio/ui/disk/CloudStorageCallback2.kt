/*
 * Delivers loaded CloudStorage lists from CloudDiskPresenter to its view. On error, it shows the
 * message and dismisses loading; nothing happens when the view is gone.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudStorage
import com.calnovan.hio.data.net.ResultCallback

class CloudStorageCallback2(private val owner: CloudDiskPresenter) :
    ResultCallback<List<CloudStorage>>() {

    /**
     * The loaded storages go to the view.
     */
    override fun onSuccess(result: List<CloudStorage>) {
        owner.getView()?.showStorages(result)
    }

    /**
     * Only the error path dismisses loading here; success just passes the list on.
     */
    override fun onError(code: Int, message: String) {
        owner.getView()?.showError(message)
        owner.getView()?.dismissLoading()
    }
}
