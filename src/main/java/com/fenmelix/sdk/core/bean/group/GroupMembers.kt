/*
 * Pairs a list of member ids with an owner id, both read-only.
 */
package com.fenmelix.sdk.core.bean.group

data class GroupMembers(
        val members: List<String>,
        val owner_id: String
)
