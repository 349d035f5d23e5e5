/*
 * Connects RxJava streams for network and background work to UI callbacks. Each entry point picks
 * a scheduler, moves delivery to the Android main thread, and subscribes with consumers that
 * forward to a ResultCallback; the returned Disposable is left for the caller to hold. The
 * network-plus-fallback variants publish the upstream once and hand it to a transformer that runs
 * a CallableTask after the network stream completes, or instead of it when it is empty.
 * apiTokenBaseObservable adds the token retry loop and the logout toast, whose test is
 * isRetryableError.
 */
package com.calnovan.hio.net.rx

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.calnovan.hio.SchedulerProvider
import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.net.ApiException
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import retrofit2.HttpException
import java.io.IOException

object SchedulerUtils {

    fun <T> subscribeNetwork(
        observableNet: Observable<T>,
        doOnNext: Consumer<T>,
        callable: CallableTask<T>,
        callBack: ResultCallback<T>
    ): Disposable {
        // doOnNext sits inside the retry wrapper, so it also runs for the items of a resubscribed
        // attempt. subscribeOn(io) then places the request on io, and publish with
        // ValueTransformer appends the callable's result after the network items. Both the network
        // items and that result reach callBack.onSuccess on the main thread, in that order. A
        // network error that survives the retry loop skips the callable and goes to onError.
        return apiTokenBaseObservable(observableNet.doOnNext(doOnNext))
            .subscribeOn(SchedulerProvider.conversationScheduler().io())
            .publish(ValueTransformer(callable))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackSuccessConsumer(callBack), CallbackErrorConsumer(callBack))
    }

    /**
     * Runs the callable on the provider's computation scheduler and delivers its result or error
     * on the main thread; callBack may be omitted.
     */
    fun <T> executeOnWorker(callable: CallableTask<T>, callBack: ResultCallback<T>? = null): Disposable {
        return this.executeOn(SchedulerProvider.conversationScheduler().computation(), callable, callBack)
    }

    fun <T> subscribeWithCallback(
        observableNet: Observable<T>,
        doOnNext: Consumer<T>,
        callable: CallableTask<T>,
        callBack: ResultCallback<T>
    ): Disposable {
        // Unlike subscribeNetwork, no token retry applies here. The request is subscribed on io,
        // doOnNext runs on computation, and the stream then hops back to io, where
        // CallableTransformer appends the callable's result once the network stream completes.
        return observableNet
            .subscribeOn(SchedulerProvider.conversationScheduler().io())
            .observeOn(SchedulerProvider.conversationScheduler().computation())
            .doOnNext(doOnNext)
            .observeOn(SchedulerProvider.conversationScheduler().io())
            .publish(CallableTransformer(callable))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PlainSuccessConsumer(callBack), PlainErrorConsumer(callBack))
    }

    fun <T> executeOnNetwork(callable: CallableTask<T>, callBack: ResultCallback<T>? = null): Disposable {
        // Takes the same path as executeOnWorker, but on the provider's single() scheduler.
        return this.executeOn(SchedulerProvider.conversationScheduler().single(), callable, callBack)
    }

    fun <T> subscribeResponse(
        observable: Observable<ApiResponse<T>>,
        callBack: ResultCallback<T>?
    ): Disposable {
        // No auth retry is applied here; ResponseDispatcher passes on only non-null data fields.
        return observable
            .subscribeOn(SchedulerProvider.conversationScheduler().io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResponseDispatcher(callBack), FailureDispatcher(callBack))
    }

    /**
     * A stream typed with nullable items (such as a response mapped to its data field) is taken
     * as well: RxJava emits no null, so each item reaching the callback is a T.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> subscribeObservable(observable: Observable<out T?>, callBack: ResultCallback<T>?): Disposable {
        return (observable as Observable<T>)
            .subscribeOn(SchedulerProvider.conversationScheduler().io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SuccessDispatcher(callBack), ErrorDispatcher(callBack))
    }

    /**
     * The io variant of executeOn; callBack has no default here, though null is accepted.
     */
    fun <T> executeOnIo(callable: CallableTask<T>, callBack: ResultCallback<T>?): Disposable {
        return this.executeOn(SchedulerProvider.conversationScheduler().io(), callable, callBack)
    }

    /**
     * Returns the stream unsubscribed, leaving observeOn and subscribe to the caller. Any network
     * error is replaced by completion, so the callable's result takes over when the network either
     * fails or finishes without items; if the network emits anything, the callable never runs.
     */
    fun <T> takeUntilEmpty(observableNet: Observable<T>, callable: CallableTask<T>): Observable<T> {
        return observableNet.onErrorResumeNext(EmptyOnErrorMapper.instance)
            .subscribeOn(SchedulerProvider.conversationScheduler().io())
            .publish(ResultTransformer(callable))
    }

    /** apiTokenBaseObservable under the name the scan screen uses. */
    fun <T> handleResult(observable: Observable<T>): Observable<T> = apiTokenBaseObservable(observable)

    /**
     * retryWhen resubscribes after each refresh that emits, and the final error passes
     * ErrorToastConsumer on the main thread before travelling on downstream. Example: a 401 with
     * status 2900 refreshes and retries; if the retry then gets a 401 with status 2901, it becomes
     * ApiException(2901), which isRetryableError accepts, so the session is logged out and the
     * message is shown.
     */
    fun <T> apiTokenBaseObservable(observable: Observable<T>): Observable<T> {
        return observable.retryWhen(AuthRetryMapper.instance)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(ErrorToastConsumer.instance)
    }

    /**
     * This is the shared body of the three execute methods. CallableSource runs the callable on
     * the given scheduler at subscription, and its single result or error is delivered on the main
     * thread; a null callBack discards both.
     */
    private fun <T> executeOn(scheduler: Scheduler, callable: CallableTask<T>, callBack: ResultCallback<T>?): Disposable {
        return Observable.create(CallableSource(callable))
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResultConsumer(callBack), ErrorConsumer(callBack))
    }

    // Whether the error means the current login is no longer usable.
    @Throws(IOException::class)
    internal fun isRetryableError(e: Throwable): Boolean {
        // ApiException codes 2901, 2904, 2905 and 2906 count here, a wider set than the 401 body
        // check below, which accepts only 2901 and 2904.
        if (e is ApiException) {
            val code = e.code
                LogUtils.Logger.log("code:"+code)
                LogUtils.Logger.log("codeStatus:2901")
                if ((code == 2901
                            || code == 2904
                            || code == 2906 || code == 2905)
                ) {
                    LogUtils.Logger.log("success")
                    return true
                }
        } else if (e is HttpException) {

            val exception = e
            // A 401 HttpException counts only when its JSON body holds status 2901 or 2904;
            // malformed JSON prints a stack trace and falls through to false.
            if (exception.code() == 401) {
                val json =
                    exception.response().errorBody()?.string()
                json?.let {
                    try {
                        val bean = Gson().fromJson(it, BaseBean::class.java)
                        return bean.status == 2901 || bean.status == 2904
                    } catch (exception: JsonSyntaxException) {
                        exception.printStackTrace()
                    }

                }

            }
        }
        // Any other exception type, status or missing body ends here as false.
        return false
    }
}
