/*
 * Member row reporting TYPE_MEMBER; loadGroupMember copies name, avatar and gender into it from
 * the stored user.
 */
package com.calnovan.hio.ui.audio.model

data class AudioGroupUser constructor(
    var uid: String,
    var gender: Int? = null,
    var avatarUrl: String? = null,
    var name: String? = null,
    var isSelect: Boolean=false
) : AudioListItem {
    override fun getItemType(): Int {
        return AudioListItem.TYPE_MEMBER
    }
}
