package com.calnovan.hio.ui.user

/**
 * Creates the LoginPresenter instance.
 */
object SecondaryPresenterFactory : () -> LoginPresenter {

    /**
     * Returns a new LoginPresenter on every call.
     */
    override fun invoke(): LoginPresenter = LoginPresenter()
}
