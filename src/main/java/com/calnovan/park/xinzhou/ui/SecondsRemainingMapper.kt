/*
 * Maps a tick count to the seconds left. For example, 5 seconds at tick 2 gives 3, and ticks past
 * the total give negative values.
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Function

internal class SecondsRemainingMapper(private val seconds: Int) : Function<Long, Long> {

    override fun apply(aLong: Long): Long {
        return remainingSeconds(aLong)
    }

    fun remainingSeconds(aLong: Long): Long {
        return seconds - aLong
    }

}
