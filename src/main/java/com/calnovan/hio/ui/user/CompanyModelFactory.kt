/*
 * Returns a new CompanyModel on every call, so it can be passed wherever a () -> CompanyModel
 * factory is expected.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.data.repository.CompanyModel

internal object CompanyModelFactory : Function0<CompanyModel> {

    override fun invoke(): CompanyModel {
        return CompanyModel()
    }
}
