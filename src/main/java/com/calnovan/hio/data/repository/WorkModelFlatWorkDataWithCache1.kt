/*
 * RxJava mapper that passes each String through unchanged, widened to Any.
 */
package com.calnovan.hio.data.repository

import io.reactivex.functions.Function

internal class WorkModelFlatWorkDataWithCache1 : Function<String, Any> {
    override fun apply(it: String): Any {
        return it
    }
}
