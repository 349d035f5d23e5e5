/*
 * Shows a Throwable's message, which may be null, as a hint on the attached view.
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Consumer

class ErrorConsumer constructor(private val presenter: BrowserPresenter) : Consumer<Throwable> {
    override fun accept(data: Throwable) {
        presenter.view?.showHint(data.message)
    }
}
