/*
 * Function object returning a new HomePresenter each time it is invoked.
 */
package com.calnovan.hio.ui.home

internal object HomePresenterFactory : () -> HomePresenter {
    override fun invoke(): HomePresenter {
        return HomePresenter()
    }
}
