package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Consumer as d_2

/**
 * T is unused. Each string received is shown as a message on the view, if one is attached.
 */
class StringResultConsumer(private val viewModel: BrowserPresenter) : d_2<String> {
    override fun accept(t: String) {
        viewModel.getView()?.showMessage(t)
    }
}
