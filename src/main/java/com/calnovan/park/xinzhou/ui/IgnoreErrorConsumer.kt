/*
 * Singleton Throwable consumer that does nothing, for subscriptions whose errors are meant to be
 * dropped.
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Consumer

class IgnoreErrorConsumer private constructor() : Consumer<Throwable> {

    companion object {
        @JvmStatic
        val instance = IgnoreErrorConsumer()
    }

    override fun accept(t: Throwable?) = Unit
}
