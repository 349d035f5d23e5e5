/*
 * Header entry holding user name, mobile and company email with org path and position; itemType
 * always returns HEADER.
 */
package com.calnovan.hio.data.entity

/**
 * 兼职职位标题头
 */
data class PartTimePositionHeader(
        var userName: String?,
        var mobile: String?,
        var companyEmail: String?,
        var orgPath: PartPositionOrg,
        var position: String?,
        var positionId: String? = null //职位id
) : CreateCompanyMemberItem {

    override val itemType: Int
        get() = CreateCompanyMemberItem.HEADER

}
