/*
 * Router service at /apps/park/count; init does nothing. Each refreshCount call builds an
 * Observable from MessageAllReadSubscriber with a fixed concatenated cache key. The work runs on
 * the IO scheduler and results are observed on the main thread.
 */
package com.calnovan.hio.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.calnovan.hio.SchedulerProvider
import com.calnovan.park.base.routerservice.ParkMessageCountService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

@Route(path = "/apps/park/count")
class ParkMessageCountClearImpl : ParkMessageCountService {
    override fun init(context: Context?) {
    }

    override fun refreshCount() {
        val cacheKey = "cchiopark" + "hio_tend2"
        // subscribe() has no callbacks, so emissions are dropped and an error goes to RxJava's
        // global error handler.
        Observable.create(MessageAllReadSubscriber(cacheKey))
            .subscribeOn(SchedulerProvider.instance.ioScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }
}
