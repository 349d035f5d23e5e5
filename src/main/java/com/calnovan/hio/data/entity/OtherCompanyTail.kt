/*
 * Tail row of another company's list: item type 3, with tendId exposed as companyId.
 */
package com.calnovan.hio.data.entity

data class OtherCompanyTail(
    val companyName: String?,
    val iconUrl: String?,
    val iconResId: Int?,
    val orgId: String? = null,
    val isManager: Boolean = false,
    val tendId: String = "",
    val outerLinkman: String? = "0",// 0 可以查看外联联系人 1 不可以
    val isDefaultFlag: Boolean = false,
) : OtherCompanyItem {
    override fun getItemType() = 3// 其他公司的尾部 分享给我

    /**
     * Never null here, since tendId defaults to an empty string.
     */
    override val companyId: String? get() = tendId
}
