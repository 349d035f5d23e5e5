/*
 * Shows each emitted string through the view's showTip; it is skipped when the presenter has no
 * view.
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Consumer

/**
 * 提示text
 */
internal class ToastTextConsumer(private val wrapper: BrowserPresenter) : Consumer<String> {

    override fun accept(t: String) {
        wrapper.view?.showTip(t)
    }
}
