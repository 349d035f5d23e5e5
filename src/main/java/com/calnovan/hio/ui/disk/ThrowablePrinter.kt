/*
 * RxJava consumer that prints each received Throwable to standard output.
 */
package com.calnovan.hio.ui.disk

import io.reactivex.functions.Consumer

internal object ThrowablePrinter : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        println(it)
    }
}
