/*
 * Creates a new SearchContactPresenter on every invoke, for use where a no-argument function is
 * expected.
 */
package com.calnovan.hio.ui.search

internal object SearchContactPresenterFactory : kotlin.Function0<SearchContactPresenter> {
    override fun invoke(): SearchContactPresenter {
        return SearchContactPresenter()
    }
}
