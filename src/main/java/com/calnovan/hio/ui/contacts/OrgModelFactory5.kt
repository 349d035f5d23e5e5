/*
 * A function object that creates a new OrgModel per call; its private constructor leaves the
 * companion instance as the only factory.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.OrgModel

internal class OrgModelFactory5
private constructor() : () -> OrgModel {
    override fun invoke(): OrgModel {
        return OrgModel()
    }

    companion object {
        val instance: () -> OrgModel = OrgModelFactory5()
    }
}
