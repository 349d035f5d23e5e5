/*
 * Bundles a user's info, the card rows built for it, and a relation type.
 */
package com.calnovan.hio.data.entity

import com.calnovan.hio.data.user.MyInfoData

data class BusinessCardInfoWraper(
        var data: MyInfoData?,
        var list: List<BusinessCardItem>,
        var relationType: String?
)
