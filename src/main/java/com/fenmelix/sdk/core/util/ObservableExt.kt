package com.fenmelix.sdk.core.util

import io.reactivex.Observable

/**
 * Subscribes on the IO scheduler and observes on the main thread (see KtxKt.compose).
 */
fun <T> compose(observable: Observable<T>): Observable<T> = KtxKt.compose(observable)

@JvmName("composeExt")
fun <T> Observable<T>.compose(): Observable<T> = KtxKt.compose(this)
