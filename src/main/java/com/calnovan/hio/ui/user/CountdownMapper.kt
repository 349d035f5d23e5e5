/*
 * Turns elapsed ticks into time left: with offset 60, tick 0 maps to 60 and tick 60 maps to 0.
 */
package com.calnovan.hio.ui.user

import io.reactivex.functions.Function

internal class CountdownMapper(
    private val offset: Int
) : Function<Long, Long> {
    fun remainingSeconds(seconds: Long): Long {
        return offset.toLong() - seconds
    }

    override fun apply(e: Long): Long {
        return remainingSeconds(e)
    }
}
