/*
 * Returns a new CompanyModel on each invocation, acting as a no-argument factory function.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.CompanyModel

object CompanyModelFactory3 : () -> CompanyModel {

    override fun invoke(): CompanyModel {
        return CompanyModel()
    }
}
