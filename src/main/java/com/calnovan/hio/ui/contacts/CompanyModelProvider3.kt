/*
 * Factory function that builds a new CompanyModel on every call; the companion holds one shared
 * provider to pass where a lambda is expected.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.CompanyModel

internal class CompanyModelProvider3 : () -> CompanyModel {

    override fun invoke(): CompanyModel {
        return CompanyModel()
    }

    companion object {
        @JvmField
        val instance = CompanyModelProvider3()
    }

}
