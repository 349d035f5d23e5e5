package com.calnovan.hio.ui.nework

import io.reactivex.functions.Function as e_2

internal object BooleanPassThroughMapper : e_2<Boolean, Boolean> {
    override fun apply(it: Boolean): Boolean {
        // Returns the input flag unchanged.
        return passThrough(it)
    }

    fun passThrough(it: Boolean): Boolean {
        return it
    }
}
