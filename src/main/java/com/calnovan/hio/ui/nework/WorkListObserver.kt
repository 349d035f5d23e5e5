/*
 * Sends the work list result to the presenter's view: success hides progress and shows the items,
 * any error hides progress and shows the empty state.
 */
package com.calnovan.hio.ui.nework

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.hio.data.net.ResultCallback

class WorkListObserver(private val presenter: RevisedWorkPresenter) : ResultCallback<List<MultiItemEntity>>() {
    override fun onSuccess(response: List<MultiItemEntity>) {
        presenter.view?.hideProgress()
        presenter.view?.showItems(response)
    }

    /**
     * The error code and message are not used, so every failure looks the same.
     */
    override fun onError(code: Int, message: String) {
        presenter.view?.hideProgress()
        presenter.view?.showEmpty()
    }
}
