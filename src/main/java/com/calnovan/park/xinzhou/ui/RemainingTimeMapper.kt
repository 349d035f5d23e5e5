/*
 * Maps an elapsed count to endTime minus it as a Long; for example, endTime 60 and input 15 give
 * 45.
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Function

internal class RemainingTimeMapper(private val endTime: Int) : Function<Long, Long> {
    override fun apply(it: Long): Long {
        return (endTime - it)
    }
}
