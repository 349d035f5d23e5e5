/*
 * Describes a company row whose getItemType reports ITEMBASE, with extraState defaulting to
 * COMPANY_ELSE.
 */
package com.calnovan.hio.data.entity

data class OtherCompanyBase(
    val companyName: String?,
    val iconUrl: String?,
    val iconResId: Int?,
    val orgId: String? = null,
    val isManager: Boolean = false,
    val tendId: String = "",
    val outerLinkman: String? = "0",
    val extraState: String = OtherCompanyItem.COMPANY_ELSE,
    val orgName: String? = null
) : OtherCompanyItem {
    override fun getItemType(): Int {
        return OtherCompanyItem.ITEMBASE
    }

    /**
     * Read from tendId, so a row built without one yields "" rather than the interface's null
     * default.
     */
    override val companyId: String? get() = tendId
}
