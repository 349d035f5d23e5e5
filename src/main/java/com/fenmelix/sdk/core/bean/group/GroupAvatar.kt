/*
 * Holds one mutable avatar string, which has no default and must be supplied.
 */
package com.fenmelix.sdk.core.bean.group

data class GroupAvatar(
    var avatar: String
)
