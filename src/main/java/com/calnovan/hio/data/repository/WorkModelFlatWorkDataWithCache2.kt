/*
 * RxJava mapper that answers true for every input, ignoring its value.
 */
package com.calnovan.hio.data.repository

import io.reactivex.functions.Function

internal class WorkModelFlatWorkDataWithCache2 : Function<Any, Boolean> {
    override fun apply(it: Any): Boolean {
        return true
    }
}
