/*
 * Shared Rx consumer that discards every Int it receives.
 */
package com.calnovan.hio.ui.home

import io.reactivex.functions.Consumer

internal object EmptyIntegerConsumer : Consumer<Int> {
    override fun accept(integer: Int?) {
    }
}
