package com.calnovan.hio.net.rx

import com.calnovan.hio.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class ResultTransformer<T>(val callable: CallableTask<T>) : Function<Observable<T>, ObservableSource<T>> {
    override fun apply(t: Observable<T>): Observable<T> {
        // Network items come first. The callable's result is emitted only when the shared t
        // completes without items.
        return t.switchIfEmpty(
            Observable.create(ResultSubscriber(this))
                .subscribeOn(SchedulerProvider.conversationScheduler().io())
        )
    }
}
