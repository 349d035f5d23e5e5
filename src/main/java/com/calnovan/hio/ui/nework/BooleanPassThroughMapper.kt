/*
 * Identity function for RxJava Boolean streams: apply delegates to passThrough, which returns its
 * input unchanged.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Function

internal object BooleanPassThroughMapper : Function<Boolean, Boolean> {
    override fun apply(it: Boolean): Boolean {
        return passThrough(it)
    }

    fun passThrough(it: Boolean): Boolean {
        return it
    }
}
