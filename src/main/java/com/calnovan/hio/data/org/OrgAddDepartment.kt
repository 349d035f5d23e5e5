/*
 * List entry with no data that reports the ADD_DEPARTMENT item type.
 */
package com.calnovan.hio.data.org

class OrgAddDepartment : OrgItem {

    override fun getItemType(): Int {
        return OrgItem.ADD_DEPARTMENT
    }
}
