package com.calnovan.hio.ui.search

/**
 * Supplies a new SearchMainPresenter each time it is invoked.
 */
internal object SearchMainFactory : () -> SearchMainPresenter {
    override fun invoke(): SearchMainPresenter {
        return SearchMainPresenter()
    }
}
