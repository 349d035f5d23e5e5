/*
 * Serves as the selector of publish in subscribeNetwork. It emits every item of the shared network
 * stream t, then, once t completes, runs the callable on io and emits its result. An error from t
 * ends the stream before the callable runs.
 */
package com.calnovan.hio.net.rx

import com.calnovan.hio.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class ValueTransformer<T>(val callable: CallableTask<T>) : Function<Observable<T>, ObservableSource<T>> {
    override fun apply(t: Observable<T>): Observable<T> {
        return Observable.concat(
            t,
            Observable.create(ValueSubscriber(this))
                .subscribeOn(SchedulerProvider.conversationScheduler().io())
        )
    }
}
