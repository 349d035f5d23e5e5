/*
 * Lets interval ticks through only while the fragment is not paused.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Predicate

internal class IntervalFilter(private val fragment: RevisedWorkFragment) : Predicate<Long> {
    override fun test(it: Long): Boolean {
        return !fragment.paused
    }
}
