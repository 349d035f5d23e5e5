package com.calnovan.hio.ui.search

import com.calnovan.hio.data.repository.SearchModel

/**
 * Creates the [SearchModel] used lazily by the search presenter.
 */
internal object SearchModelProvider : Function0<SearchModel> {
    /**
     * Called through the presenter's lazy delegate, so it runs at most once per presenter.
     */
    override fun invoke(): SearchModel = SearchModel()
}
