/*
 * Function object that builds a new CompanyModel on each call.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.CompanyModel

internal object CompanyModelProvider2 : () -> CompanyModel {
    override fun invoke() = CompanyModel()
}
