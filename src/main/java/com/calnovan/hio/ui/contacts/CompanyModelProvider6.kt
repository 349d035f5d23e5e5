/*
 * A function object that returns a fresh CompanyModel on each invoke; the companion exposes a
 * single shared provider.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.CompanyModel

internal class CompanyModelProvider6 : () -> CompanyModel {
    override fun invoke(): CompanyModel {
        return CompanyModel()
    }

    companion object {
        val instance: () -> CompanyModel = CompanyModelProvider6()
    }
}
