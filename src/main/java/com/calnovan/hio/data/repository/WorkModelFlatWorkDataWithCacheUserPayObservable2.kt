/*
 * Maps each MonthUserPayData to a new WorkUserPay, matching the type the pay cache consumer
 * stores, and returns it as Any.
 */
package com.calnovan.hio.data.repository

import io.reactivex.functions.Function
import com.calnovan.hio.data.entity.MonthUserPayData
import com.calnovan.hio.data.entity.WorkUserPay

internal class WorkModelFlatWorkDataWithCacheUserPayObservable2 : Function<MonthUserPayData, Any> {
    override fun apply(it: MonthUserPayData): Any {
        return WorkUserPay(it)
    }
}
