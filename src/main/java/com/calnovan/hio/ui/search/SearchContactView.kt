/*
 * Screen callbacks that the search result callbacks drive: history list, result items, error
 * message, and hiding the loading state.
 */
package com.calnovan.hio.ui.search

import com.calnovan.hio.data.entity.SearchItem
import com.calnovan.park.base.ui.BaseView

interface SearchContactView : BaseView {

    fun showSearchHistory(data: List<String>)

    fun showSearchResults(data: List<SearchItem>)

    fun showError(message: String)

    fun hideLoading()
}
