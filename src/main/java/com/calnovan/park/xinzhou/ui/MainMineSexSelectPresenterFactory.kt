/*
 * Creates a new MainMineSexSelectPresenter per call, usable as a lazy initializer.
 */
package com.calnovan.park.xinzhou.ui

internal object MainMineSexSelectPresenterFactory : () -> MainMineSexSelectPresenter {

    override fun invoke(): MainMineSexSelectPresenter {
        return MainMineSexSelectPresenter()
    }
}
