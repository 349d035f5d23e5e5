/*
 * Initializer for lazy delegates; each call builds a new CompanyModel.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.CompanyModel

internal object CompanyModelProvider7 : () -> CompanyModel {
    override fun invoke(): CompanyModel {
        return CompanyModel()
    }
}
