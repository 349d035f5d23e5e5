/*
 * Function object that returns a new CompanyModel each time it is invoked.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.CompanyModel

object CompanyModelFactory : () -> CompanyModel {
    override fun invoke(): CompanyModel {
        return CompanyModel()
    }
}
