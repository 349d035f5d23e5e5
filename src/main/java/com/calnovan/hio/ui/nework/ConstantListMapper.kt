/*
 * Ignores its Boolean input and returns the same list instance supplied at construction on every
 * call.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.entity.AppCommonData
import io.reactivex.functions.Function

internal class ConstantListMapper(private val list: List<AppCommonData>) : Function<Boolean, List<AppCommonData>> {
    override fun apply(it: Boolean): List<AppCommonData> {
        return list
    }
}
