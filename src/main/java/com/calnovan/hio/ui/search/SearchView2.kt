/*
 * Declares how the search screen receives history, results, errors and the history-clear signal.
 */
package com.calnovan.hio.ui.search

import com.calnovan.hio.data.entity.SearchItem
import com.calnovan.park.base.ui.BaseView

interface SearchView2 : BaseView {
    fun showHistory(list: List<String>)
    fun showError(message: String)
    fun clearHistory()
    fun showSearchResults(t: List<SearchItem>)
}
