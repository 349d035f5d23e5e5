/*
 * Handles results for CloudTurnStoragePresenter, ignoring the loaded entities: it shows content on
 * success and hides loading on error, doing nothing when the presenter has no view.
 */
package com.calnovan.hio.ui.disk

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.hio.data.net.ResultCallback

class CloudListCallback(private val owner: CloudTurnStoragePresenter) :
    ResultCallback<List<MultiItemEntity>>() {

    override fun onSuccess(t: List<MultiItemEntity>) {
        owner.getView()?.showContent()
    }

    override fun onError(code: Int, message: String) {
        owner.getView()?.hideLoading()
    }
}
