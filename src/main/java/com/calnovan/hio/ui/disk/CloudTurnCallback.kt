package com.calnovan.hio.ui.disk

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.hio.data.net.ResultCallback

/**
 * Result of the cached work read started by loadWorkList.
 */
class CloudTurnCallback(private val presenter: CloudDiskPresenter) : ResultCallback<List<MultiItemEntity>>() {

    /**
     * Success shows the loading state and error shows the content, so the list data itself is
     * never used here.
     */
    override fun onSuccess(data: List<MultiItemEntity>) {
        presenter.view?.showLoading()
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showContent()
    }
}
