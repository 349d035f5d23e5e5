/*
 * A Function0 that builds a new CompanyModel each time it is invoked, so it can serve as a lazy
 * initializer.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.CompanyModel

internal object CompanyModelProvider4 : Function0<CompanyModel> {
    override fun invoke(): CompanyModel {
        return CompanyModel()
    }

}
