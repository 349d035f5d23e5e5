/*
 * Select-all list entry whose checkStatus stays mutable for in-place updates.
 */
package com.calnovan.hio.data.org

data class OrgCheckAll constructor(var checkStatus: Int) : OrgItem {

    override fun getItemType(): Int {
        return OrgItem.CHECK_ALL
    }
}
