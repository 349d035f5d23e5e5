/*
 * Part-time position entry; orgPath is required, positionId defaults to null, itemType is CONTENT.
 */
package com.calnovan.hio.data.entity

/**
 * 兼职职位
 */
data class PartTimePosition(
        var orgPath: PartPositionOrg,
        var position: String?,
        var positionId: String? = null //职位id
) : CreateCompanyMemberItem {

    override val itemType: Int
        get() = CreateCompanyMemberItem.CONTENT

}
