/*
 * Supplies a new OrgModel each call, for use as a lazy initializer.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.data.repository.OrgModel

internal object OrgModelProvider : () ->  OrgModel{
    override fun invoke(): OrgModel = OrgModel()
}
