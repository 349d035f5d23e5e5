/*
 * Routes a search reply according to the searchType and source it was issued with. Some results go
 * straight to the view and others through the presenter's publishResults; errors become showError.
 */
package com.calnovan.hio.ui.search

import com.calnovan.hio.data.entity.SearchItem
import com.calnovan.hio.data.net.ResultCallback

internal class SearchItemsCallback2(private val p: SearchContactPresenter, private val searchType: Int,
                                    private val source: Int, private val page: Int)
    : ResultCallback<List<SearchItem>>() {

    override fun onSuccess(t: List<SearchItem>) {
        // For searchType 1 or 2: source 2 with type 1 shows the results directly, source 5 drops
        // them, and other sources publish them with the page. Any other searchType shows them
        // directly. For example, type 2 with source 2 goes to publishResults.
        when {
            searchType == 1 ||
                    searchType == 2 -> {
                if (source == 2 &&
                        searchType == 1) {
                    p.view?.showSearchResults(t)
                } else if (source == 5) {   //此来源不处理结果

                } else {
                    p.publishResults(page, t)
                }
            }
            else -> {
                p.view?.showSearchResults(t)
            }
        }

    }

    override fun onError(code: Int, message: String) {
        p.view?.showError(message)
    }

}
