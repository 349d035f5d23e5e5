/*
 * Singleton function object that builds a new InfoEditPresenter on every call, so it can serve
 * directly as a lazy initializer.
 */
package com.calnovan.park.xinzhou.ui

class InfoEditPresenterFactory private constructor() : () -> InfoEditPresenter {

    companion object {
        @JvmStatic
        val instance = InfoEditPresenterFactory()
    }

    override fun invoke(): InfoEditPresenter {
        return InfoEditPresenter()
    }
}
