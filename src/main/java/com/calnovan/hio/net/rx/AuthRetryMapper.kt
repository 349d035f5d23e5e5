/*
 * Plugs the error stream that retryWhen supplies into AuthErrorMapper through flatMap, so each
 * upstream error yields either a refresh that triggers resubscription or an error that ends the
 * stream.
 */
package com.calnovan.hio.net.rx

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.io.Serializable

internal class AuthRetryMapper<T, R> : Function<Observable<Throwable>, ObservableSource<*>> {
    override fun apply(throwableObservable: Observable<Throwable>): Observable<Serializable?> {
        return throwableObservable.flatMap(AuthErrorMapper.instance)
    }

    companion object {
        val instance=AuthRetryMapper<Any,Any>()
    }
}
