/*
 * Shows the clear-success string as a warning on the presenter's view; does nothing when the view
 * is null.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.R
import io.reactivex.functions.Consumer

internal class ShoppingClearSuccessConsumer(private val presenter: BrowserPresenter) : Consumer<Unit> {
    override fun accept(it: Unit) {
        if (presenter.view != null) {
            presenter.view!!.showWarning(presenter.getString(R.string.main_shopping_clear_success))
        }
    }
}
