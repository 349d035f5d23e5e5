/*
 * Builds a new SearchModel on each call; SearchPresenterImpl uses it as a lazy initializer.
 */
package com.calnovan.hio.ui.search

import com.calnovan.hio.data.repository.SearchModel

internal object SearchModelFactory : () -> SearchModel {

    override fun invoke(): SearchModel {
        return SearchModel()
    }
}
