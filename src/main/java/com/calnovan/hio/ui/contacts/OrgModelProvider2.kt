/*
 * Function object that builds a new OrgModel on each call.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.OrgModel

internal object OrgModelProvider2 : () -> OrgModel {
    override fun invoke() = OrgModel()
}
