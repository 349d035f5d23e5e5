/*
 * Singleton function object returning a fresh MainPresenter on every invoke call.
 */
package com.calnovan.park.xinzhou.ui

class MainPresenterFactory private constructor() : () -> MainPresenter {

    companion object {
        @JvmStatic
        val instance = MainPresenterFactory()
    }

    override fun invoke() = MainPresenter()
}
