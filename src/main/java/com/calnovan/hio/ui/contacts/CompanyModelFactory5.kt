/*
 * Zero-argument factory that returns a new CompanyModel on every call.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.CompanyModel

internal object CompanyModelFactory5 : () -> CompanyModel {
    override fun invoke(): CompanyModel = CompanyModel()
}
