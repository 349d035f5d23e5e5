/*
 * Consumer that discards every value it receives, including null.
 */
package com.calnovan.hio.ui.disk

import io.reactivex.functions.Consumer

object NoOpConsumer : Consumer<Any> {
    override fun accept(any: Any?) {
    }
}
