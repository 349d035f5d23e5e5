/*
 * Builds a new MyAccountPresenter on each invoke, so the object can be handed to lazy as its
 * initializer.
 */
package com.calnovan.hio.ui.setting

object AccountSafePresenterFactory : () -> MyAccountPresenter {
    override fun invoke(): MyAccountPresenter {
        return MyAccountPresenter()
    }

}
