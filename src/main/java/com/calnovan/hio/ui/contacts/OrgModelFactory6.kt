/*
 * Zero-argument factory that returns a new OrgModel on every call.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.OrgModel

internal object OrgModelFactory6 : () -> OrgModel {
    override fun invoke(): OrgModel = OrgModel()
}
