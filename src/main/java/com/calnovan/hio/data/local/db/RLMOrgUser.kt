/*
 * Defines a Realm-stored record that ties a user to an organization within a tenant, keyed by the
 * string uid and indexed on userId and pinyinFull for fast lookups. The companion constants hold
 * property names as strings for building Realm queries and sorts. They must match the property
 * names exactly, because Realm only resolves these names at runtime.
 */
package com.calnovan.hio.data.local.db

import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey

/**
 * Realm 组织用户表。
 */
open class RLMOrgUser(
    @PrimaryKey var uid: String = "",
    var tenantId: String = "",
    var tenantOrgId: String = "",
    @Index var userId: String = "",
    var mId: String? = null,
    var mobile: String? = null,
    var name: String? = null,
    var orgId: String? = null,
    var orgName: String? = null,
    @Index var pinyinFull: String? = null,
    var pinyinSample: String? = null,
    var jobId: String? = null,
    var job: String? = null,
    var sort: Int = 0,
    var status: String? = null,
    var workStatus: String? = null,
    var createTime: String? = null,
    var updateTime: String? = null,
    var externalType: String? = null,
    var externalCreatorName: String? = null,
    var externalCreatorId: String? = null,
    var externalCompany: String? = null,
    var externalManagerId: String? = null,
    var orgType: Int = 0,
    var user: RLMUser? = null,
    var isDefault: Boolean = false
) : RealmObject() {

    /**
     * Renaming a property without updating its constant compiles fine, but any query built from
     * the old string fails when it runs.
     */
    companion object {
        const val ID = "uid"
        const val USER_ID = "userId"
        const val NAME = "name"
        const val MOBILE = "mobile"
        const val PINYIN_FULL = "pinyinFull"
        const val PINYIN_SAMPLE = "pinyinSample"
        const val ORG_ID = "orgId"
        const val TENANT_ID = "tenantId"
        const val TENANT_ORG_ID = "tenantOrgId"
        const val M_ID = "mId"
        const val SORT = "sort"
        const val ORG_TYPE = "orgType"
        /**
         * These three are values stored in orgType, not field names; 0 is also the constructor
         * default, so a record created without an orgType counts as normal.
         */
        const val ORG_TYPE_NORMAL = 0
        const val ORG_TYPE_OUT = 1
        const val ORG_TYPE_COOPERATE = 2
        const val STATUS = "status"
        const val WORK_STATUS = "workStatus"
        const val CREATE_TIME = "createTime"
        const val UPDATE_TIME = "updateTime"
        const val IS_DEFAULT = "isDefault"
        /**
         * Dotted paths reach through the user link into fields of the linked RLMUser object rather
         * than fields of this class.
         */
        const val NICK_NAME = "user.nickName"
        const val NICK_NAME_FULL = "user.nickNameFull"
        const val ALIAS_NAME = "user.aliasName"
        const val ALIAS_NAME_FULL = "user.aliasNameFull"
        const val ALIAS_NAME_SIMPLE = "user.aliasNameSimple"
        const val NICK_NAME_SAMPLE = "user.nickNameFull"
        /**
         * Compared against status, which is a String, so this is the text "1" and not an integer.
         */
        const val STATE_NORMAL = "1"
    }
}
