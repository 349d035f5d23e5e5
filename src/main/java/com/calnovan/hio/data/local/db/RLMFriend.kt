/*
 * Realm entity for a friend keyed by mId. It holds contact details, a deletion flag and a
 * phone-sharing flag that starts false. Name fields live on the linked RLMUser rather than here.
 */
package com.calnovan.hio.data.local.db

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class RLMFriend(
    @PrimaryKey
    @Required
    var mId: String = "",
    var userId: String? = "",

    var birthday: String? = null,
    var email: String? = null,
    var mobile: String? = null,
    var isDel: Boolean = false,
    var signature: String? = null,
    var sharePhone: Boolean = SHARE_PHONE_FALSE,
    var user: RLMUser? = null
) :
    RealmObject() {

    companion object {
        const val M_ID = "mId"
        const val USER_ID = "userId"

        const val BIRTHDAY = "birthday"
        const val EMAIL = "email"
        const val MOBILE = "mobile"
        const val SHARE_PHONE = "sharePhone"
        /**
         * These are the values stored in sharePhone, and the default uses the false one.
         */
        const val SHARE_PHONE_TRUE = true
        const val SHARE_PHONE_FALSE = false

        // Field paths on the linked user
        const val ALIAS_NAME = "user.aliasName"
        /**
         * Each dotted path goes through the user link, so a filter or sort on it reads the linked
         * RLMUser's field.
         */
        const val NICK_NAME = "user.nickName"
        const val ALIAS_NAME_FULL = "user.aliasNameFull"
        const val NICK_NAME_FULL = "user.nickNameFull"
        const val ALIAS_NAME_SIMPLE = "user.aliasNameSimple"
        const val NICK_NAME_SIMPLE = "user.nickNameSimple"
    }

}
