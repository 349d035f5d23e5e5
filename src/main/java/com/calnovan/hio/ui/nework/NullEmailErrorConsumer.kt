/*
 * On any stream error, clears WorkDataCache.get().email by setting it to null.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Consumer

internal object NullEmailErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        WorkDataCache.get().email = null
    }
}
