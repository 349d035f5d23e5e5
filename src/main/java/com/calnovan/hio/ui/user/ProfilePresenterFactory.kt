package com.calnovan.hio.ui.user

/**
 * Creates the InfoPresenter instance.
 */
object ProfilePresenterFactory : () -> InfoPresenter {

    /**
     * Returns a new InfoPresenter on every call.
     */
    override fun invoke(): InfoPresenter = InfoPresenter()
}
