/*
 * Holds no data and only reports business card item type 1.
 */
package com.calnovan.hio.data.entity

class BusinessInfoSpaceBean : BusinessCardItem {
    override fun getItemType() = 1
}
