/*
 * Subscribes API streams on the IO scheduler and delivers results on the Android main thread,
 * sending events through adapter classes to an ApiObserver or a ResultCallback.
 */
package com.calnovan.park.base.network

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

object RxHelper {
    fun subscribe(observable: Observable<BaseResponse>, callBack: ApiObserver): Disposable {
        // Subscribing with consumers means the callback's own onSubscribe is never called, so the
        // returned Disposable is the only way to cancel.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiObserverNextConsumer(callBack), ApiObserverErrorConsumer(callBack), ApiObserverCompleteAction(callBack))
    }
    fun <T> subscribe(observable: Observable<DataResponse<T>>, callBack: ResultCallback<T>): Disposable {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiDataObserverNextConsumer(callBack), ApiDataObserverErrorConsumer(callBack), ApiDataObserverCompleteAction(callBack))
    }
}
