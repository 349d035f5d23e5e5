/*
 * Creates a new UpdatePassWordPresenter on each invoke, for use by lazy properties.
 */
package com.calnovan.hio.ui.user

internal object UpdatePassWordPresenterFactory : () -> UpdatePassWordPresenter {

    override fun invoke(): UpdatePassWordPresenter {
        return UpdatePassWordPresenter()
    }
}
