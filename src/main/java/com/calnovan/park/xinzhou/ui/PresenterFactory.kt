/*
 * Factory object; each invoke creates a new MainHomePresenter.
 */
package com.calnovan.park.xinzhou.ui

internal object PresenterFactory : () -> MainHomePresenter {
    override fun invoke(): MainHomePresenter {
        return MainHomePresenter()
    }
}
