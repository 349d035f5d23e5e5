/*
 * Pairs an EMGroup with a Long operation time after a group change.
 */
package com.fenmelix.sdk.core.bean.group

import com.fenmelix.sdk.core.group.EMGroup

data class GroupChangeResult(val group: EMGroup, val opTime: Long)
