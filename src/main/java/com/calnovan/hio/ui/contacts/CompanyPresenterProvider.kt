/*
 * Each invocation creates a fresh CompanyPresenter2; no instance is cached or shared.
 */
package com.calnovan.hio.ui.contacts

internal object CompanyPresenterProvider: () -> CompanyPresenter2{
    override fun invoke(): CompanyPresenter2 {
        return CompanyPresenter2()
    }

}
