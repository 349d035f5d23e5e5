package com.calnovan.hio.event

/**
 * GroupId defaults to an empty string; memberCount has no default and must be given.
 */
class GroupEvent(val groupId: String = "", val memberCount: Int, val name: String? = null) {
    companion object

    /** The kind of change; callers post it in the memberCount slot. */
    val type: Int get() = memberCount
}
