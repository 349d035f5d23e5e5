/*
 * Implements OrgItem with a fixed item type of 2 and holds no data.
 */
package com.calnovan.hio.data.org

class OrgSpace : OrgItem {
    override fun getItemType(): Int = 2
}
