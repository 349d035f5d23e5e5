/*
 * A function object that returns a new OrgModel on every call.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.OrgModel

internal object OrgModelSupplier : () -> OrgModel {
    override fun invoke() =
        OrgModel()
}
