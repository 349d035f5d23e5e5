/*
 * Consumer that wraps each QueryEmailData in a new WorkUserEmailBox and stores it through
 * CacheHelper.putWorkEmail, returning nothing to the caller.
 */
package com.calnovan.hio.data.repository

import io.reactivex.functions.Consumer
import com.calnovan.hio.data.entity.QueryEmailData
import com.calnovan.hio.data.entity.WorkUserEmailBox
import com.calnovan.hio.data.local.CacheHelper

internal class WorkModelFlatWorkDataWithCacheEmailObservable1 : Consumer<QueryEmailData> {
    override fun accept(data: QueryEmailData) {
        CacheHelper.putWorkEmail(WorkUserEmailBox(data))
    }
}
