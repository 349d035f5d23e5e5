/*
 * Shows a Throwable's message through the view's showName; it is skipped when no view is attached.
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Consumer

internal class ErrorMessageConsumer(private val wrapper: BrowserPresenter) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        wrapper.view?.showName(t.message)
    }
}
