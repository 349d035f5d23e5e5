/*
 * Realm record pairing an id, its primary key, with a creation time. M_ID names the key field.
 */
package com.calnovan.hio.data.local.db

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class RLMDisturb(
    @PrimaryKey
    @Required
    var mId: String = "",

    var createTime: Long = 0
) :
    RealmObject() {

    companion object {
        const val M_ID = "mId"
    }
}
