/*
 * RxJava error consumer whose only action is to print the throwable to standard output.
 */
package com.calnovan.hio.ui.disk

import io.reactivex.functions.Consumer

internal object ErrorPrintConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        println(t)
    }

}
