/*
 * Factory passed to lazy; each invoke builds a new OrgModel.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.data.repository.OrgModel

object OrgModelInitializer : Function0<OrgModel> {

    override fun invoke(): OrgModel {
        return OrgModel()
    }

}
