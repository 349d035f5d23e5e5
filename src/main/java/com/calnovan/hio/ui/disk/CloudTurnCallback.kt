package com.calnovan.hio.ui.disk

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.hio.data.net.ResultCallback

/**
 * Result of the cached work read started by loadWorkList.
 */
class CloudTurnCallback(private val presenter: CloudDiskPresenter) : ResultCallback<List<MultiItemEntity>>() {

    /**
     * Success and error both show the content; the list data itself is not used here.
     */
    override fun onSuccess(data: List<MultiItemEntity>) {
        presenter.view?.showContent()
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showContent()
    }
}
