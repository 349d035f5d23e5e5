package com.calnovan.hio.net.rx

import com.calnovan.hio.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class ResultTransformer<T>(val callable: CallableTask<T>) : Function<Observable<T>, ObservableSource<T>> {
    override fun apply(t: Observable<T>): Observable<T> {
        // Network items come first. The callable's result is appended unless takeUntil ends it
        // when the shared t signals.
        return Observable.concat(
            t,
            Observable.create(ResultSubscriber(this))
                .subscribeOn(SchedulerProvider.conversationScheduler().io())
                .takeUntil(t)
        )
    }
}
