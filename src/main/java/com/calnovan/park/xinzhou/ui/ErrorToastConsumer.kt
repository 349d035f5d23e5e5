/*
 * Passes a Throwable's message, which may be null, to the view's showHint; nothing happens when no
 * view is attached.
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Consumer

/**
 * 报错text
 */
internal class ErrorToastConsumer(private val wrapper: BrowserPresenter) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        wrapper.view?.showHint(t.message)
    }
}
