/*
 * Routes the company-list result to the presenter's view. Each call does nothing for the view if
 * getView() returns null. Both paths hide the progress indicator first, then show the items or the
 * error message.
 */
package com.calnovan.hio.ui.nework

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.hio.data.net.ResultCallback

class WorkListCallback(
        private val presenter: RevisedWorkPresenter
) : ResultCallback<List<MultiItemEntity>>() {

    override fun onSuccess(data: List<MultiItemEntity>) {
        presenter.getView()?.hideProgress()
        presenter.getView()?.showItems(data)
    }

    override fun onError(code: Int, message: String) {
        presenter.getView()?.hideProgress()
        presenter.getView()?.showMessage(message)
        // Code 2003 also switches the view to its content state after the message.
        if (code == 2003) {
            presenter.getView()?.showContent()
        }
    }

}
