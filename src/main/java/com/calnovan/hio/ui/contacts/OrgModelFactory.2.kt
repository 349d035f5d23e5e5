package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.OrgModel

/**
 * Factory for lazy(): each invoke creates a separate OrgModel instance.
 */
object OrgModelFactory : () -> OrgModel {
    override fun invoke(): OrgModel {
        return OrgModel()
    }
}
