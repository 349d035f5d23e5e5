/*
 * Holds one mutable announcement string, which has no default and must be supplied.
 */
package com.fenmelix.sdk.core.bean.group

data class GroupAnnounce(
    var announcement: String
)
