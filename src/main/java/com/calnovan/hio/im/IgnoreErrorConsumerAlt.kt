package com.calnovan.hio.im

import io.reactivex.functions.Consumer

/**
 * An error consumer that ignores everything.
 */
internal class IgnoreErrorConsumerAlt : Consumer<Throwable> {

    /**
     * Behaves the same as IgnoreErrorConsumer; any Throwable is dropped.
     */
    override fun accept(throwable: Throwable) {
        //do nothing
    }

    companion object {

        val instance = IgnoreErrorConsumerAlt()
    }
}
