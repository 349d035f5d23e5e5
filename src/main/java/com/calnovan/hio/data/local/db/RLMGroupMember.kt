/*
 * Realm record pairing a member id with a group id; constants name both fields for queries.
 */
package com.calnovan.hio.data.local.db

import io.realm.RealmObject

open class RLMGroupMember(
    var mid: String = "",
    var gid: String = "",
    var updateTime: Long = 0L
) : RealmObject() {

    companion object {
        const val M_ID = "mid"
        const val G_ID = "gid"
    }
}
