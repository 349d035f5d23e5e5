/*
 * Consumer that prints each received value to standard output without a newline.
 */
package com.calnovan.hio.ui.disk

import io.reactivex.functions.Consumer

internal object PrintConsumer : Consumer<Any> {

    override fun accept(any: Any) {
        print(any)
    }
}
