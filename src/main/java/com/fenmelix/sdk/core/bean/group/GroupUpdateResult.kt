/*
 * Pairs nullable lists of EMGroup objects and deleted group ids with an update time that defaults
 * to zero.
 */
package com.fenmelix.sdk.core.bean.group

import com.fenmelix.sdk.core.group.EMGroup

data class GroupUpdateResult(val groups: List<EMGroup>?,
                              val delGroups: List<String>?,
                              val updateTime: Long = 0L)
