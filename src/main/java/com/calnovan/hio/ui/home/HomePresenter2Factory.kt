/*
 * Function object returning a new HomePresenter2 each time it is invoked.
 */
package com.calnovan.hio.ui.home

internal object HomePresenter2Factory : () -> HomePresenter2 {
    override fun invoke(): HomePresenter2 {
        return HomePresenter2()
    }
}
