/*
 * Ignores every Int it receives; one shared instance is kept in the companion object.
 */
package com.calnovan.hio.im

import io.reactivex.functions.Consumer

internal class NoOpIntConsumer : Consumer<Int> {

    override fun accept(integer: Int?) {
        //do nothing
    }

    companion object {

        val instance = NoOpIntConsumer()
    }
}
