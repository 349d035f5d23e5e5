/*
 * Function object that builds a fresh CompanyContactsPresenter on every invoke call.
 */
package com.calnovan.hio.ui.contacts

internal object CompanyContactsPresenterProvider : ( ) -> CompanyContactsPresenter {
    override fun invoke(): CompanyContactsPresenter {
        return CompanyContactsPresenter()
    }
}
