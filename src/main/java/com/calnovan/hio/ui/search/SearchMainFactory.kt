package com.calnovan.hio.ui.search

/**
 * Supplies a new SearchPresenter2 each time it is invoked.
 */
internal object SearchMainFactory : () -> SearchPresenter2 {
    override fun invoke(): SearchPresenter2 {
        return SearchPresenter2()
    }
}
