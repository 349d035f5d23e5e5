package com.calnovan.hio.data.entity

import com.calnovan.hio.data.user.MyCompanyInfo

/**
 * Option row of a business card; itemType here is a string from data, separate from the list item
 * type.
 */
data class BusinessInfoOptBean(
    val value: String?,
    // getter renamed so it does not clash with the item type override
    @get:JvmName("getItemType2")
    val itemType: String?,
    val itemName: String?,
    val itemAction: String?,
    val itemIconRedId: Int?,
    val tendInfoList:List<MyCompanyInfo>? = null,
    val tendId:String? = null,
    val company: MyCompanyInfo? = null
) : BusinessCardItem {

    /**
     * Constant 3 marks option rows, unlike the header's 4.
     */
    override fun getItemType() = 3

}
