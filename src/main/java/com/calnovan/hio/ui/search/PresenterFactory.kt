/*
 * Creates a fresh SearchPresenterImpl on each invocation, so it can serve as a lazy initializer.
 */
package com.calnovan.hio.ui.search

internal object PresenterFactory : () -> SearchPresenterImpl {

    override fun invoke(): SearchPresenterImpl {
        return SearchPresenterImpl()
    }
}
