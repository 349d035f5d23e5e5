/*
 * Maps any Boolean to the same string given at construction, ignoring its value.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Function

internal class ConstantStringMapper(private val data: String) : Function<Boolean, String> {

    override fun apply(t: Boolean): String {
        return data
    }

}
