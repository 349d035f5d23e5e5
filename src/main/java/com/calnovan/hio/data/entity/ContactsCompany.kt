/*
 * Company row for the contacts list; itemType is always COMPANY, while itemDetailType carries a
 * separate detail-view code that defaults to mCompany.
 */
package com.calnovan.hio.data.entity

import java.io.Serializable

data class ContactsCompany(
    val iconUrl: String?,
    val iconResId: Int?,
    val name: String? = null,
    val orgId: String? = null,
    val isManager: Boolean = false,
    val itemDetailType: Int = ContactsItem.mCompany, //联系人详情时区分详情视图
    val tendId: String = "",
    val outerLinkman: String? = "0",  //0伙伴      1意向      2阑珊
    val extraState: String = ContactsItem.COMPANY_ELSE,
    val companyName: String? = null,
    val friendInvitedCount: Int = 0) : ContactsItem, Serializable {  //公司被采邀的联系人个数
    /**
     * Fixed value, so every instance gets the COMPANY view type.
     */
    override val itemType: Int
        get() = ContactsItem.COMPANY
}
