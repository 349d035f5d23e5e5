/*
 * Hands out RxJava Schedulers through one shared provider: the standard io, computation, single
 * and Android main-thread schedulers, plus five lanes backed by their own single-thread executors.
 * Each lane getter wraps its executor in a new Scheduler with Schedulers.from. The executor behind
 * a lane is always the same one, so all work sent to that lane runs one task at a time, in the
 * order it was queued. Some names share a lane: startupScheduler with conversationScheduler,
 * getSaveScheduler with workScheduler, and localScheduler with queryScheduler.
 */
package com.calnovan.hio

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class SchedulerProvider private constructor() {

    /**
     * Each executor has a single thread, so tasks within one lane never overlap, while tasks in
     * different lanes can run at the same time.
     */
    private var conversationExecutor: Executor = Executors.newSingleThreadExecutor()
    private var workExecutor: Executor = Executors.newSingleThreadExecutor()
    private var queryExecutor: Executor = Executors.newSingleThreadExecutor()
    private var orgExecutor: Executor = Executors.newSingleThreadExecutor()
    private var messageExecutor: Executor = Executors.newSingleThreadExecutor()

    val ioScheduler: Scheduler
        get() = Schedulers.io()

    /**
     * Schedulers from separate reads still run in order with each other, because they all queue
     * onto conversationExecutor.
     */
    val conversationScheduler: Scheduler
        get() = Schedulers.from(conversationExecutor)

    val messageScheduler: Scheduler
        get() = Schedulers.from(messageExecutor)

    val workScheduler: Scheduler
        get() = Schedulers.from(workExecutor)

    val queryScheduler: Scheduler
        get() = Schedulers.from(queryExecutor)

    val orgScheduler: Scheduler
        get() = Schedulers.from(orgExecutor)

    // The forms the other callers use.
    fun ioScheduler(): Scheduler = Schedulers.io()

    fun io(): Scheduler = Schedulers.io()

    fun getIOScheduler(): Scheduler = Schedulers.io()

    @JvmName("ioSchedulerFunction")
    fun getIoScheduler(): Scheduler = Schedulers.io()

    fun ioThread(): Scheduler = Schedulers.io()

    fun background(): Scheduler = Schedulers.io()

    fun backgroundScheduler(): Scheduler = Schedulers.io()

    fun getScheduler(): Scheduler = Schedulers.io()

    /**
     * computation and single are RxJava's shared schedulers and do not use the executors above.
     */
    fun computation(): Scheduler = Schedulers.computation()

    fun single(): Scheduler = Schedulers.single()

    fun main(): Scheduler = AndroidSchedulers.mainThread()

    fun ui(): Scheduler = AndroidSchedulers.mainThread()

    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()

    fun mainScheduler(): Scheduler = AndroidSchedulers.mainThread()

    /** Startup work (Realm setup) runs in order with the conversation loads that need it. */
    fun startupScheduler(): Scheduler = Schedulers.from(conversationExecutor)

    @JvmName("workSchedulerFunction")
    fun getWorkScheduler(): Scheduler = Schedulers.from(workExecutor)

    /** Saves of work data run in order on the work executor. */
    fun getSaveScheduler(): Scheduler = Schedulers.from(workExecutor)

    @JvmName("querySchedulerFunction")
    fun getQueryScheduler(): Scheduler = Schedulers.from(queryExecutor)

    /** Local reads that follow a network call run in order on the query executor. */
    fun localScheduler(): Scheduler = Schedulers.from(queryExecutor)

    fun getOrgExecutorScheduler(): Scheduler = Schedulers.from(orgExecutor)

    /** The same provider under the name ThreadScheduler. */
    object ThreadScheduler {
        fun instance(): SchedulerProvider = SingletonHolder.instance

        fun getInstance(): SchedulerProvider = SingletonHolder.instance
    }

    /**
     * Built on first read, under the JVM's class-initialization lock, and shared by the companion
     * and ThreadScheduler.
     */
    private object SingletonHolder {
        val instance = SchedulerProvider()
    }

    companion object {
        @get:JvmName("instanceValue")
        val instance: SchedulerProvider
            get() = SingletonHolder.instance

        fun getInstance(): SchedulerProvider = SingletonHolder.instance

        fun instance(): SchedulerProvider = SingletonHolder.instance

        fun conversationScheduler(): SchedulerProvider = SingletonHolder.instance
    }

}
