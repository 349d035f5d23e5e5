/*
 * Predicate that keeps only MobileType entries whose mobileType is 0; the companion holds one
 * shared instance.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.MobileType

internal class MobileTypeFilter : (MobileType) -> Boolean {

    override fun invoke(it: MobileType): Boolean {
        return it.mobileType == 0
    }

    companion object {
        @JvmField
        val instance = MobileTypeFilter()
    }

}
