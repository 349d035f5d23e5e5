/*
 * Sends successful search results to the presenter's view when one is attached; errors leave the
 * view untouched.
 */
package com.calnovan.hio.ui.search

import com.calnovan.hio.data.entity.SearchItem
import com.calnovan.hio.data.net.ResultCallback

class SearchResultCallback(private val presenter: SearchPresenterImpl) : ResultCallback<List<SearchItem>>() {

    override fun onSuccess(t: List<SearchItem>) {
        presenter.view?.showSearchResults(t)
    }

    override fun onError(statusCode: Int, message: String) {
        
    }
}
