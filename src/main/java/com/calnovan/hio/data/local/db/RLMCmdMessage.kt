/*
 * Realm entity for a command message keyed by mid. It carries a required action, local and server
 * times, sender and receiver ids, optional extension and digest text, and invite and read states.
 */
package com.calnovan.hio.data.local.db

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class RLMCmdMessage(
    @PrimaryKey
    @Required
    var mid: String = "",

    @Required
    var action: String = "",

    var localTime: Long = 0,

    var serverTime: Long = 0,

    var fromID: String = "",

    var toID: String = "",

    var extension: String? = null,

    var digest: String? = null,



    var inviteFriendState: String = "CONTACTS_INVITE_FRIEND_ADD",
    var readState: String? = null
) : RealmObject() {

    /**
     * These strings must equal the property names they refer to.
     */
    companion object {
        const val M_ID = "mid"

        const val ACTION = "action"
        const val EXTENSION = "extension"
    }
}
