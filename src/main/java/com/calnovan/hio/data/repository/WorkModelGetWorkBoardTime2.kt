/*
 * Consumer that writes each WorkDateData straight to the cache with CacheHelper.putWorkDate,
 * without any wrapping.
 */
package com.calnovan.hio.data.repository

import io.reactivex.functions.Consumer
import com.calnovan.hio.data.entity.WorkDateData
import com.calnovan.hio.data.local.CacheHelper

internal class WorkModelGetWorkBoardTime2 : Consumer<WorkDateData> {
    override fun accept(data: WorkDateData) {
        CacheHelper.putWorkDate(data)
    }
}
