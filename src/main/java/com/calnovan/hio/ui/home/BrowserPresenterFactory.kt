package com.calnovan.hio.ui.home

import com.calnovan.park.base.ui.BasePresenter

/**
 * The OA browser's presenter only tracks its view; each call builds a new one.
 */
internal object BrowserPresenterFactory {
    fun getPresenter(): BasePresenter<KeyDownHandler> = BasePresenter()
}
