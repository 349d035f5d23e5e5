package com.calnovan.hio.ui.contacts

/**
 * Lazy factory for OutsideMainPresenter. Every invoke returns a new instance.
 */
internal object PresenterInitializer : () -> OutsideMainPresenter {
    override fun invoke(): OutsideMainPresenter {
        return OutsideMainPresenter()
    }
}
