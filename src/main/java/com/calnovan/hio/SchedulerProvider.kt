package com.calnovan.hio

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Each single-thread executor runs its own tasks one at a time in submit order. Tasks on different
 * schedulers can still run alongside each other.
 */
class SchedulerProvider private constructor() {

    private var conversationExecutor: Executor = Executors.newSingleThreadExecutor()
    private var workExecutor: Executor = Executors.newSingleThreadExecutor()
    private var queryExecutor: Executor = Executors.newSingleThreadExecutor()
    private var orgExecutor: Executor = Executors.newSingleThreadExecutor()
    private var messageExecutor: Executor = Executors.newSingleThreadExecutor()

    /**
     * A shared, growing pool with no ordering between tasks.
     */
    val ioScheduler: Scheduler
        get() = Schedulers.io()

    /**
     * A new Scheduler wrapper is returned on each read, but every wrapper shares the one executor,
     * so the ordering still holds.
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

    private object SingletonHolder {
        val instance = SchedulerProvider()
    }

    companion object {
        val instance: SchedulerProvider
            get() = SingletonHolder.instance
    }

}
