/*
 * Supplies a new BrowserPresenter every time it is invoked as a function.
 */
package com.calnovan.park.xinzhou.ui

internal object BrowserPresenterFactory : () -> BrowserPresenter {
    override fun invoke(): BrowserPresenter {
        return BrowserPresenter()
    }
}
