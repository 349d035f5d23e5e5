package com.calnovan.hio.ui.disk

import io.reactivex.subjects.PublishSubject

/**
 * Event bus of the disk screens: posted events go to whoever observes the bus at that moment.
 */
object RxBus {

    private val bus = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) {
        bus.onNext(event)
    }
}
