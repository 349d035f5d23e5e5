/*
 * Holds a nullable GroupInfo list, a read-only last update time and a type.
 */
package com.fenmelix.sdk.core.bean.group

import com.fenmelix.sdk.core.group.GroupInfo

data class GroupInit(
    var group: List<GroupInfo>?,
    val last_update_time: Long,
    var type: String
)
