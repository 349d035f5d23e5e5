/*
 * A function object that returns a fresh CompanyPresenter per call and is shared through the
 * companion instance.
 */
package com.calnovan.hio.ui.contacts

internal class CompanyPresenterFactory : () -> CompanyPresenter {
    override fun invoke(): CompanyPresenter {
        return CompanyPresenter()
    }

    companion object {
        val instance: () -> CompanyPresenter = CompanyPresenterFactory()
    }
}
