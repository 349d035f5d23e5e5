/*
 * Swallows every error it receives; one shared instance is kept in the companion object.
 */
package com.calnovan.hio.im

import io.reactivex.functions.Consumer

internal class IgnoreErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        //do nothing
    }

    companion object {

        val instance = IgnoreErrorConsumer()
    }
}
