/*
 * Holds EMGroup objects, deleted group ids and an update time that defaults to zero.
 */
package com.fenmelix.sdk.core.bean.group

import com.fenmelix.sdk.core.group.EMGroup

data class GroupListResult
(
    val groups: List<EMGroup>,
    val delGroups: List<String>,
    val last_update_time: Long = 0
)
