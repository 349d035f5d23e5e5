/*
 * Function object that builds a new OrgModel whenever invoked.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.OrgModel

object OrgModelFactory2 : () -> OrgModel {
    override fun invoke(): OrgModel {
        return OrgModel()
    }
}
