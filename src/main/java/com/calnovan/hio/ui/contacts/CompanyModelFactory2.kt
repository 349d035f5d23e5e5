/*
 * Callable singleton that builds a new CompanyModel on each invoke.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.CompanyModel

object CompanyModelFactory2 : () -> CompanyModel {
    override fun invoke(): CompanyModel = CompanyModel()

}
