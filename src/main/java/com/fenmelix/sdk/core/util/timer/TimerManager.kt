package com.fenmelix.sdk.core.util.timer

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * The SDK's repeating timer (the heartbeat), one at a time
 */
object TimerManager {

    private val timer = Timer()

    @JvmStatic
    fun getTimer(): Timer = timer

    class Timer {
        @Volatile
        private var task: Disposable? = null

        /**
         * Calls the consumer after [delay] seconds and then every [period] seconds, replacing any
         * running schedule.
         */
        fun schedule(delay: Long, period: Long, consumer: Consumer<Any?>) {
            cancel()
            task = Observable.interval(delay, period, TimeUnit.SECONDS).subscribe({ consumer.accept(it) }, {})
        }

        fun cancel() {
            task?.dispose()
            task = null
        }
    }
}
