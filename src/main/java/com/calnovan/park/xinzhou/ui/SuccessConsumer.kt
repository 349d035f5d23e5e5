/*
 * Shows each emitted string as a tip on the presenter's view, if one is attached.
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Consumer

class SuccessConsumer constructor(private val presenter: BrowserPresenter) : Consumer<String> {
    override fun accept(data: String) {
        presenter.view?.showTip(data)
    }
}
