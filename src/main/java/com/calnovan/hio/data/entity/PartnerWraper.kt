/*
 * Wraps an optional list of CoorperationMember with an Int count.
 */
package com.calnovan.hio.data.entity

data class PartnerWraper(
        val list: List<CoorperationMember>?,
        val count: Int
)
