/*
 * Builds a new CompanyModel on each call, so it fits lazy as an initializer.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.CompanyModel

internal object CompanyModelProvider : () -> CompanyModel {
    override fun invoke(): CompanyModel {
        return CompanyModel()
    }
}
