/*
 * Realm-persisted user profile whose mId is the primary key, so Realm keeps one row per id. Every
 * other field is nullable, so readers must handle missing profile data; nickname and alias are
 * each kept in plain, Full and Simple forms.
 */
package com.calnovan.hio.data.local.db

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RLMUser(
    @PrimaryKey var mId: String = "",
    var nickName: String? = null,
    var nickNameFull: String? = null,
    var nickNameSimple: String? = null,
    var aliasName: String? = null,
    var aliasNameFull: String? = null,
    var aliasNameSimple: String? = null,
    var email: String? = null,
    var gender: Int? = null,
    var avatarUrl: String? = null,
    var mobile: String? = null,
    var status: Int? = STATE_NORMAL,
    var signature: String? = null,
    var createTime: String? = null,
    var updateTime: String? = null,
    var birthday: String? = null,
    var profession: String? = null,
    var address: String? = null
) : RealmObject() {
    /**
     * Field-name strings for Realm queries; M_ID, STATUS and MOBILE equal the property names.
     */
    companion object {
        const val M_ID = "mId"
        const val STATUS = "status"
        /**
         * Default given to status, so a new user gets 1 unless another value is set.
         */
        const val STATE_NORMAL = 1
        const val MOBILE = "mobile"
        const val NAME = "name"
    }
}
