/*
 * Holds profile data for a business card item: image URL, names, ids, phones and gender, with
 * mutable star and phone-share flags.
 */
package com.calnovan.hio.data.entity

data class BusinessInfoHeaderBean(
    val headerUrl: String?,
    val userName: String?,
    val userId: String?,
    val mobile: String?,
    val aliasName: String?,
    val gender: Int? = null,
    var hasStarFlg: Boolean = false,
    var phoneShare: Boolean = false,
    val relationShip: String? = null,
    val localName: String? = null,
    val mobileList: List<String>? = null
) : BusinessCardItem {

    /**
     * Opt items report 3 and space items report 1.
     */
    override fun getItemType() = 4

}
