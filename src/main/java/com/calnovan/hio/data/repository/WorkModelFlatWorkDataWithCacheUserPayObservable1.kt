/*
 * Consumer that wraps each MonthUserPayData in a new WorkUserPay and stores the wrapper with
 * CacheHelper.putUserPay, returning nothing to the caller.
 */
package com.calnovan.hio.data.repository

import io.reactivex.functions.Consumer
import com.calnovan.hio.data.entity.MonthUserPayData
import com.calnovan.hio.data.entity.WorkUserPay
import com.calnovan.hio.data.local.CacheHelper

internal class WorkModelFlatWorkDataWithCacheUserPayObservable1 : Consumer<MonthUserPayData> {

    override fun accept(data: MonthUserPayData) {
        CacheHelper.putUserPay(WorkUserPay(data))
    }
}
