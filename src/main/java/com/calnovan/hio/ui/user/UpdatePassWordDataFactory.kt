/*
 * Supplies a new UserPresenter on each invoke, for use by lazy delegates.
 */
package com.calnovan.hio.ui.user

internal object UpdatePassWordDataFactory : () -> UserPresenter {

    override fun invoke(): UserPresenter {
        return UserPresenter()
    }

}
