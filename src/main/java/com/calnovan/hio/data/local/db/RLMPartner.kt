/*
 * A Realm-stored record of one person in an organization: identity, contact, org and position
 * details, plus fields for external contacts. It is keyed by uid and indexed on userId and mobile
 * for lookups. The companion holds string names of the Realm properties, so queries can refer to
 * fields without repeating raw literals.
 */
package com.calnovan.hio.data.local.db

import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

/**
 * Realm needs model classes to be open so it can subclass them. The default on every parameter
 * gives Kotlin a no-argument constructor, which Realm uses when it builds objects.
 */
open class RLMPartner(

    @Index
    @PrimaryKey
    @Required
    var uid: String = "",
    var tenantId: String = "",
    var tenantOrgId: String = "",
    @Index
    var userId: String = "",


    var mId: String? = null,
    var nickname: String? = null,
    var nickNameFull: String? = null,
    var nickNameSimple: String? = null,
    var gender: Int? = null,
    var status: String? = null,
    var workStatus: String? = null,
    var avatarUrl: String? = null,
    var positionId: String? = null,
    var position: String? = null,
    var homeAddres: String? = null,
    var identityCard: String? = null,
    @Index
    var mobile: String? = null,
    var name: String? = null,
    var birthday: String? = null,
    var email: String? = null,
    var officePhone: String? = null,
    var orgEmail: String? = null,
    var orgId: String? = null,
    var orgName: String? = null,
    var pinyinFull: String? = null,
    var pinyinSample: String? = null,
    var job: String? = null,
    var qq: String? = null,
    var wechat: String? = null,
    var remark: String? = null,
    var thirdUserId: String? = null,
    var jobNumber: String? = null,
    var sort: Int = STATE_NORMAL,
    var jobId: String? = null,
    var signature: String? = null,
    var createTime: String? = null,
    var updateTime: String? = null,
    var externalType: String? = null,
    var externalCreatorName: String? = null,
    var externalCreatorId: String? = null,
    var externalCompany: String? = null,
    var externalManagerId: String? = null

) : RealmObject() {

    // These strings are passed to Realm queries as property names. Realm matches them against the
    // field names at runtime, so renaming a property without changing its constant only fails when
    // the query runs.
    companion object {
        /**
         * This points to uid, the primary key, so a lookup with it matches at most one record.
         */
        const val ID = "uid"
        const val M_ID = "mId"

        /**
         * Unlike its neighbours, this is not a field name. It is the number 0, used as the default
         * value of sort.
         */
        const val STATE_NORMAL = 0
        const val NICKNAME = "nickname"
        const val GENDER = "gender"
        const val STATUS = "status"
        const val AVATAR_URL = "avatarUrl"
        const val HOME_ADDRES = "homeAddres"
        const val IDENTITY_CARD = "identityCard"
        const val MOBILE = "mobile"
        const val NAME = "name"
        const val BIRTHDAY = "birthday"
        const val EMAIL = "email"
        const val OFFICE_PHONE = "officePhone"
        const val ORG_EMAIL = "orgEmail"
        const val ORG_ID = "orgId"
        const val ORG_NAME = "orgName"
        const val PINYIN_FULL = "pinyinFull"
        const val PINYIN_SAMPLE = "pinyinSample"
        const val JOB = "job"
        const val QQ = "qq"
        const val WECHAT = "wechat"
        const val NOTES = "notes"
        const val REMARK = "remark"
        const val THIRD_USER_ID = "thirdUserId"
        const val SORT = "sort"
        const val SIGNATURE = "signature"
        const val TENANT_ID="tenantId"
        const val TENANT_ORG_ID="tenantOrgId"
        const val USER_ID="userId"
        const val JOB_NUMBER="jobNumber"
    }

}
