/*
 * Function object that creates a new CompanyModel each time it is invoked.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.CompanyModel

internal object CompanyModelProvider5 : ( ) -> CompanyModel {
    override fun invoke(): CompanyModel {
        return CompanyModel()
    }
}
