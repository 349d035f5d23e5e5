/*
 * Delivers search results to the presenter's view through showSearchResults, or an error message
 * through showError; both are dropped while the presenter has no view.
 */
package com.calnovan.hio.ui.search

import com.calnovan.hio.data.entity.SearchItem
import com.calnovan.hio.data.net.ResultCallback

class SearchItemsCallback(private val presenter: SearchContactPresenter) : ResultCallback<List<SearchItem>>() {

    override fun onSuccess(data: List<SearchItem>) {
        presenter.view?.showSearchResults(data)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
