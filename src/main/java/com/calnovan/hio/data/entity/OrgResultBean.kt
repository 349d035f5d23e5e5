/*
 * Mutable holder for OrgItem rows, OrgPath entries and two counts, each defaulting to null or
 * zero.
 */
package com.calnovan.hio.data.entity

import com.calnovan.hio.data.org.OrgItem
import com.calnovan.hio.data.org.OrgPath

data class OrgResultBean(
    var list: List<OrgItem>? = null,
    var currentCount: Int = 0,
    var currentAndCheckedCount: Int = 0,
    var pathList: List<OrgPath>? = null
)
