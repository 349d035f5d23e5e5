package com.calnovan.hio.ui.user

/**
 * Creator function: each invoke builds a new MobileModifyPresenter.
 */
internal object MobileModifyPresenterProvider : () -> MobileModifyPresenter {
    override fun invoke(): MobileModifyPresenter = MobileModifyPresenter()
}
