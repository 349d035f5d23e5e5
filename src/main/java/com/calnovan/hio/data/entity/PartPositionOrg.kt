/*
 * Pairs orgId with orgName; oid defaults to null when omitted.
 */
package com.calnovan.hio.data.entity

data class PartPositionOrg(
        var orgId: String?,
        var orgName: String?,
        var oid: String? = null //兼职职位ID
)
