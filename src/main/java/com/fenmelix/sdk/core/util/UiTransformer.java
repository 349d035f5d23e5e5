/*
 * Reusable transformer that subscribes the upstream on the IO scheduler and delivers its items on
 * the Android main thread; pass an instance to Observable.compose.
 */
package com.fenmelix.sdk.core.util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

 public final class UiTransformer<T> implements ObservableTransformer<T,T> {

     @Override
     public ObservableSource<T> apply(Observable<T> upstream) {
         Intrinsics.checkParameterIsNotNull(upstream, "upstream");
         return  upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
     }


}
