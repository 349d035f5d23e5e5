/*
 * Factory function object that creates a new OrgModel on each call.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.OrgModel

internal object OrgModelFactory4 : () -> OrgModel {
    override fun invoke() = OrgModel()
}
