/*
 * Describes a company row whose getItemType reports ITEMCOOPERATION; it has OtherCompanyBase's
 * fields except extraState and orgName.
 */
package com.calnovan.hio.data.entity

import java.io.Serializable

data class OtherCompanyCooperation(
    val companyName: String?,
    val iconUrl: String?,
    val iconResId: Int?,
    val orgId: String? = null,
    val isManager: Boolean = false,
    val tendId: String = "",
    val outerLinkman: String? = "0",
) : OtherCompanyItem, Serializable {
    override fun getItemType(): Int {
        return OtherCompanyItem.ITEMCOOPERATION
    }

    /**
     * Defaults to "" through tendId, never null.
     */
    override val companyId: String? get() = tendId
}
