/*
 * Sends a successful file-list response to the view and reports failures through showError.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.RootPageListData
import com.calnovan.hio.data.net.ResultCallback

class FileListCallback2(private val presenter: CompanyFilePresenter) : ResultCallback<RootPageListData>() {

    override fun onSuccess(data: RootPageListData) {
        data?.run {
            // The page list is always shown first. The manage part then goes to showRefreshing and
            // the edit part to setFavoriteState, each only when it is non-null.
            presenter.view?.showPageList(this)
            manage?.run {
                presenter.view?.showRefreshing(this)
            }
            edit?.run {
                presenter.view?.setFavoriteState(this)
            }
        }
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
