/*
 * RxJava consumer that accepts any value and discards it.
 */
package com.calnovan.hio.ui.disk

import io.reactivex.functions.Consumer

internal object NoOpConsumer2 : Consumer<Any> {
    override fun accept(it: Any) {}
}
