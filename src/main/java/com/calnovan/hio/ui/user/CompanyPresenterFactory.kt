/*
 * Function object that builds a new CompanyPresenterImpl on each call.
 */
package com.calnovan.hio.ui.user

internal object CompanyPresenterFactory : () -> CompanyPresenterImpl {
    override fun invoke(): CompanyPresenterImpl {
        return CompanyPresenterImpl()
    }
}
