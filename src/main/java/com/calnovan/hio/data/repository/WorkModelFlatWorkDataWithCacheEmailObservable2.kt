/*
 * Maps each QueryEmailData to a fresh WorkUserEmailBox, the same wrapper type the email cache
 * consumer stores, typed as Any.
 */
package com.calnovan.hio.data.repository

import io.reactivex.functions.Function
import com.calnovan.hio.data.entity.QueryEmailData
import com.calnovan.hio.data.entity.WorkUserEmailBox

internal class WorkModelFlatWorkDataWithCacheEmailObservable2 : Function<QueryEmailData, Any> {
    override fun apply(it: QueryEmailData): Any {
        return WorkUserEmailBox(it)
    }
}
