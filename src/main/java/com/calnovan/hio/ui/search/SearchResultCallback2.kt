/*
 * Passes search results to the presenter's attached view. Errors are dropped, so a failed search
 * leaves the earlier results on screen.
 */
package com.calnovan.hio.ui.search

import com.calnovan.hio.data.entity.SearchItem
import com.calnovan.hio.data.net.ResultCallback

class SearchResultCallback2 internal constructor(internal val presenter: SearchMainPresenter) :
    ResultCallback<List<SearchItem>>() {
    override fun onSuccess(t: List<SearchItem>) {
        presenter.view?.showSearchResults(t)
    }

    override fun onError(code: Int, message: String) {
    }

}
