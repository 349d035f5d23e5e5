/*
 * Sorts chat messages by server time, earliest first.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.msg.model.IMMessage

import java.util.Comparator

class ServerTimeComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        // Both items are cast to IMMessage, so it works only on lists of IMMessage; any other
        // element makes the cast throw.
        return compareValues((p0 as IMMessage).serverTime, (p1 as IMMessage).serverTime)
    }
}
