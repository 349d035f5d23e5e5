/*
 * Used as the selector of publish in subscribeWithCallback. concat subscribes to the callable's
 * source only after the shared network stream t completes, so the callable's result always follows
 * the network items and is computed on io. If t errors, the callable never runs.
 */
package com.calnovan.hio.net.rx

import com.calnovan.hio.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class CallableTransformer<T>(val callable: CallableTask<T>): Function<Observable<T>, ObservableSource<T>> {
    override fun apply(t: Observable<T>): Observable<T> {
        return Observable.concat(
            t,
            Observable.create(CallableSubscriber<T>(this))
                .subscribeOn(SchedulerProvider.conversationScheduler().io())
                .takeUntil(t)
        )
    }
}
