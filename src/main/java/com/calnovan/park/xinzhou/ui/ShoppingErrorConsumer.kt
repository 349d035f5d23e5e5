/*
 * Shows the error's message through showName on the presenter's view; skipped when the view is
 * null.
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Consumer

internal class ShoppingErrorConsumer(private val presenter: BrowserPresenter) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        if (presenter.view != null) {
            presenter.view!!.showName(it.message)
        }
    }
}
