/*
 * Supplies a fresh PasswordChangePresenter on every invoke, so it can serve as a lazy initializer.
 */
package com.calnovan.park.xinzhou.ui

internal object PasswordChangePresenterFactory : Function0<PasswordChangePresenter> {
    override fun invoke(): PasswordChangePresenter {
        return PasswordChangePresenter()
    }
}
