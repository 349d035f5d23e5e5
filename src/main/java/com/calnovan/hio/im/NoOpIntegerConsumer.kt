/*
 * Rx consumer that accepts each Int and discards it.
 */
package com.calnovan.hio.im

import io.reactivex.functions.Consumer

internal object NoOpIntegerConsumer : Consumer<Int> {
    override fun accept(t: Int) {

    }
}
