/*
 * A function object that returns a new OrgModel on each call, plus one shared instance.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.OrgModel

internal class OrgModelFactory3 : () -> OrgModel {
    override fun invoke(): OrgModel {
        return OrgModel()
    }

    companion object {
        val instance = OrgModelFactory3()
    }
}
