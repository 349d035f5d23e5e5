package com.calnovan.hio.ui.user

/**
 * Creator function: each invoke builds a new UserInfoPresenter.
 */
internal object UserInfoPresenterProvider : () -> UserInfoPresenter {
    override fun invoke(): UserInfoPresenter = UserInfoPresenter()
}
