/*
 * Carries one group's summary, with empty or zero defaults for id, name and member count, and can
 * turn it into an EMGroup.
 */
package com.fenmelix.sdk.core.bean.group

import com.fenmelix.sdk.core.group.EMGroup

data class GroupBrief(
    val group_id: String = "",
    val name: String = "",
    val group_member_num: Int = 0,
    val avatar: String,
    val owner_id: String,
    var ext: String,
    val max_user_num: Int
) {
    companion object {
        @JvmStatic
        fun getEMGroup(gb: GroupBrief): EMGroup {
            // Builds the group from its id alone, then copies the other six fields onto it through
            // setters.
            return EMGroup(gb.group_id).also {
                it.setMemberCount(gb.group_member_num)
                it.setAvatarURL(gb.avatar)
                it.setName(gb.name)
                it.setOwner(gb.owner_id)
                it.setExt(gb.ext)
                it.setMaxUserNum(gb.max_user_num)
            }
        }

    }
}
