package com.calnovan.hio.ui.contacts

/**
 * Supplies a new BusinessCardPresenter on each call.
 */
object OrgPathPresenterFactory : () -> BusinessCardPresenter {
    override fun invoke(): BusinessCardPresenter {
        return BusinessCardPresenter();
    }
}
