/*
 * Function object that builds a fresh OrgModel on each invoke.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.OrgModel

internal object OrgModelProvider3 : ( ) -> OrgModel {
    override fun invoke(): OrgModel {
        return OrgModel()
    }
}
