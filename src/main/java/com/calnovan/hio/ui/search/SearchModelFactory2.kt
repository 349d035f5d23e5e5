/*
 * Returns a new SearchModel on each invoke, so it can serve as a lazy initializer.
 */
package com.calnovan.hio.ui.search

import com.calnovan.hio.data.repository.SearchModel

internal object SearchModelFactory2 : Function0<SearchModel> {
    override fun invoke(): SearchModel {
        return SearchModel()
    }
}
