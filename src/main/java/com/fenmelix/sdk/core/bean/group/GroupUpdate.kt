/*
 * Bundles deleted group ids, GroupInfo records, a fixed last update time and a type string.
 */
package com.fenmelix.sdk.core.bean.group

import com.fenmelix.sdk.core.group.GroupInfo

data class GroupUpdate(var delete_group: List<String>, var group: List<GroupInfo>, val last_update_time: Long, var type: String)
