package com.calnovan.hio.ui.contacts

/**
 * Supplies a new OrgPathPresenter on each call.
 */
object OrgPathPresenterFactory : () -> OrgPathPresenter {
    override fun invoke(): OrgPathPresenter {
        return OrgPathPresenter();
    }
}
