/*
 * Unlike the Int is_disturb in Config, this is_disturb is a Boolean that defaults to false.
 */
package com.fenmelix.sdk.core.bean.group

data class GroupBlock(
    var is_disturb: Boolean = false
)
