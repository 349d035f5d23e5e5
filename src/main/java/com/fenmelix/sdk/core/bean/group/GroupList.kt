/*
 * Holds group summaries, nullable deleted group ids and a last update time.
 */
package com.fenmelix.sdk.core.bean.group

data class GroupList(
    var delete_group: List<String>?,
    var group: List<GroupBrief>,
    val last_update_time: Long
)
