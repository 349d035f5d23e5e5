/*
 * Ends loading for either search outcome. It then passes the community list to showSearchResults,
 * an empty list included, or shows the failure message.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.model.CommunityInfo
import com.calnovan.park.base.network.ResultCallback

class SearchResultCallback(private val presenter: SearchPresenterImpl)
    : ResultCallback<List<CommunityInfo>>() {

    override fun onSuccess(data: List<CommunityInfo>) {
        presenter.view?.hideLoading()
        presenter.view?.showSearchResults(data)

    }

    override fun onFailure(code: Int, msg: String) {
        presenter.view?.hideLoading()
        presenter.view?.showMessage(msg)

    }

}
