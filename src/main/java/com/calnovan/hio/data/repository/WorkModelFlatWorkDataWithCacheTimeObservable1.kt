/*
 * Identity mapper that returns each WorkDateData as it is, widening only its static type to Any.
 */
package com.calnovan.hio.data.repository

import io.reactivex.functions.Function
import com.calnovan.hio.data.entity.WorkDateData

internal class WorkModelFlatWorkDataWithCacheTimeObservable1 : Function<WorkDateData, Any> {
    override fun apply(it: WorkDateData): Any {
        return it
    }
}
