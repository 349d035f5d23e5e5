/*
 * Persists one group as a Realm object: identity, names with pinyin forms, owner, flags, counts
 * and an update timestamp.
 */
package com.calnovan.hio.data.local.db

import io.realm.RealmObject

/**
 * Open, with defaults on every parameter, so Realm can subclass it and build it without arguments.
 */
open class RLMGroup(
    var gid: String = "",
    var name: String = "",
    var pinyinFull: String? = null,
    var pinyinSample: String? = null,
    var type: Int = 0,
    var description: String? = null,
    var announcement: String? = null,
    var setting: String? = null,
    var owner: String = "",
    var isPublic: Boolean = false,
    var isPushNotificationEnabled: Boolean = true,
    var isDisturb: Boolean = false,
    var isBlocked: Boolean = false,
    var membersOnly: Boolean = false,
    var memberCount: Int = 0,
    var remark: String? = null,
    var allowInvites: Boolean = false,
    var inviteNeedConfirm: Boolean = false,
    var avatarURL: String? = null,
    var maxUserCount: Int = 0,
    var updateTime: Long = 0L
) : RealmObject() {

    /**
     * Property names as strings for Realm queries; each must match its field.
     */
    companion object {
        const val G_ID = "gid"
        const val NAME = "name"
        const val FULL_NAME_PINYIN = "pinyinFull"
        const val OWNER = "owner"
    }
}
