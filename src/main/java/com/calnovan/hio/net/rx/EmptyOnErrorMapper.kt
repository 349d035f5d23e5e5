/*
 * Turns any error into an empty observable, so onErrorResumeNext ends the stream with a normal
 * completion. takeUntilEmpty relies on this to let ResultTransformer's switchIfEmpty fall back to
 * the callable. The single instance is typed Nothing, so it fits any element type.
 */
package com.calnovan.hio.net.rx

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class EmptyOnErrorMapper<T,R>: Function<Throwable, ObservableSource<T>> {
    override fun apply(t: Throwable): Observable<T> {
        return Observable.empty<T>()
    }

    companion object {
        val instance=EmptyOnErrorMapper<Nothing,Nothing>()
    }
}
