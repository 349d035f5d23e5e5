/*
 * View callback that receives the list of search result items.
 */
package com.calnovan.hio.ui.search

import com.calnovan.hio.data.entity.SearchItem
import com.calnovan.park.base.ui.BaseView

interface SearchView : BaseView {
    fun showSearchResults(items: List<SearchItem>)
}
