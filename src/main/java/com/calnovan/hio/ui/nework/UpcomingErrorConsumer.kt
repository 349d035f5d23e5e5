/*
 * On any stream error, sets WorkDataCache.get().pendingCountData to an empty list.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Consumer

internal object UpcomingErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        WorkDataCache.get().pendingCountData = emptyList()
    }
}
