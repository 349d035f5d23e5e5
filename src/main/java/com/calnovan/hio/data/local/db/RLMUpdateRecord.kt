/*
 * Realm-persisted record of one organisation data refresh, holding tenant, organisation id, parent
 * and path, a numeric type and status, and local and server times; it declares no primary key, so
 * nothing in the schema stops two rows from sharing an oid.
 */
package com.calnovan.hio.data.local.db

import io.realm.RealmObject

open class RLMUpdateRecord(
    var oid: String = "",
    var tenantId: String = "",
    var updateType: Int = 0,
    var updateStatus: Int = 0,
    var orgId: String = "",
    var orgParentId: String? = "",
    var orgPath: String? = null,
    var updateLocalTime: Long = 0,
    var updateServerTime: String = "0"
) : RealmObject() {
    companion object {
        /**
         * Field-name strings equal to the property names, for building Realm queries without
         * literal strings.
         */
        const val O_ID = "oid"
        const val TENANT_ID = "tenantId"
        const val UPDATE_STATUS = "updateStatus"
        const val UPDATE_TYPE = "updateType"
        /**
         * Values stored in updateStatus; the default 0 equals LOADING, so a new record counts as
         * loading until it is set.
         */
        const val UPDATE_STATUS_LOADING = 0
        const val UPDATE_STATUS_FAILED = 1
        const val UPDATE_STATUS_SUCCESS = 2
        /**
         * Values stored in updateType; the default 0 matches none of them.
         */
        const val UPDATE_TYPE_COMPANY = 1
        const val UPDATE_TYPE_DEPARTMENT = 2
        const val UPDATE_TYPE_DEPARTMENT_USER = 4
    }
}
