/*
 * Holds a user's id, name and photo, where equality and hashing look only at userId, so copies
 * differing in name or photo count as one.
 */
package com.fenmelix.sdk.core.meeting.modal

/**
 * 子用户信息
 */
data class UserInfo(
    var userId: String,
    var userName: String = "",
    var photo: String = ""
) {
    override fun equals(other: Any?): Boolean {
        return if (other is UserInfo) {
            return userId == other.userId
        } else {
            false
        }
    }

    /**
     * Hashes userId alone to match equals.
     */
    override fun hashCode(): Int {
        return userId.hashCode()
    }
}
