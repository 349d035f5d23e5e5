/*
 * Pairs a user with a mutable check state and orders pairs by full pinyin.
 */
package com.calnovan.hio.data.org

import com.calnovan.hio.data.user.User

data class SelectedUserData(
        val user: User,
        var checkState: Int = 1
) : Comparable<SelectedUserData> {
    override fun compareTo(other: SelectedUserData): Int {
        // A null pinyinFull compares as empty, so that user sorts before any non-empty name.
        return user.pinyinFull.orEmpty().compareTo(other.user.pinyinFull.orEmpty())
    }
}
