/*
 * Function object returning a new CompanyFilePresenter on every invocation.
 */
package com.calnovan.hio.ui.disk

internal object CompanyCloudsPresenterFactory : () -> CompanyFilePresenter {

    override fun invoke(): CompanyFilePresenter {
        return CompanyFilePresenter()
    }
}
