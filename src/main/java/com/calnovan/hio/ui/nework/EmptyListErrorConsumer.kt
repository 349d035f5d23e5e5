/*
 * On any stream error, resets WorkDataCache.get().orgList to an empty list.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Consumer

internal object EmptyListErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        WorkDataCache.get().orgList = (emptyList())
    }
}
