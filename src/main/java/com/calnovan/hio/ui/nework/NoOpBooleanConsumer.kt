/*
 * Accepts Boolean emissions and does nothing with them, ending a chain without side effects.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Consumer

internal object NoOpBooleanConsumer : Consumer<Boolean> {
    override fun accept(it: Boolean?) {

    }
}
