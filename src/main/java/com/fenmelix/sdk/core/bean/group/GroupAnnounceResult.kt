/*
 * Pairs a group_id with its announcement text; both fields are read-only.
 */
package com.fenmelix.sdk.core.bean.group

data class GroupAnnounceResult(val group_id: String,val announcement:String)
