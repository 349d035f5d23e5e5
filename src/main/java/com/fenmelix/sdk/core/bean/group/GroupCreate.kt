/*
 * Bundles a group's name, avatar, owner, size limit, description, announcement, members and ext;
 * only owner_id is read-only.
 */
package com.fenmelix.sdk.core.bean.group

data class GroupCreate(
    var name: String,
    var avatar: String,
    val owner_id: String,
    var max_user_num: Int,
    var description: String,
    var announcement: String,
    var members: List<String>,
    var ext: String
)
