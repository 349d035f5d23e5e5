/*
 * Shows each emitted string through the presenter's view, skipped when there is none.
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Consumer

class StringResultConsumer(private val viewModel: BrowserPresenter) : Consumer<String> {
    override fun accept(t: String) {
        viewModel.getView()?.showMessage(t)
    }
}
