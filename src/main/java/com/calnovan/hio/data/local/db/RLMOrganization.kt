/*
 * Defines a Realm-stored organization record, keyed by the string oid and indexed on
 * organizationId and pinyinFull. The companion constants give property names for Realm queries and
 * sorts.
 */
package com.calnovan.hio.data.local.db

import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey

/**
 * Realm 组织表。
 */
open class RLMOrganization(
    @PrimaryKey var oid: String = "",
    var tenantId: String = "",
    @Index var organizationId: String = "",
    var name: String = "",
    var parentId: String? = null,
    var path: String? = null,
    var pathName: String? = null,
    @Index var pinyinFull: String = "",
    var pinyinSample: String = "",
    var sort: Int = 0,
    var remark: String? = null,
    var status: String? = null,
    var createTime: String? = null,
    var updateTime: String? = null,
    var orgType: String = "",
    var creatorImUserId: String? = null,
    var managerImUserId: String? = null
) : RealmObject() {

    /**
     * Here orgType is a String, unlike the Int in RLMOrgUser, so queries on ORG_TYPE take text and
     * not RLMOrgUser's integer type values.
     */
    companion object {
        const val O_ID = "oid"
        const val ORGANIZATION_ID = "organizationId"
        const val NAME = "name"
        const val ORG_TYPE = "orgType"
        const val PATH = "path"
        const val PARENT_ID = "parentId"
        const val TENANT_ID = "tenantId"
        const val SORT = "sort"
        const val STATUS = "status"
        const val UPDATE_TIME = "updateTime"
        /**
         * Matched against the String status field; it has the same text value as
         * RLMOrgUser.STATE_NORMAL.
         */
        const val STATE_NORMAL = "1"
    }
}
