/*
 * RxJava error consumer that forwards the throwable's message, which may be null, to the view's
 * showName.
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Consumer

class LoadErrorConsumer(private val presenter: BrowserPresenter) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        presenter.view?.showName(e.message)
    }
}
