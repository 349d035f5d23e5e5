/*
 * On error, resets the cached schedule to an empty list rather than null.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Consumer

internal object EmptyScheduleErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable?) {
        WorkDataCache.getInstance().schedule = emptyList()
    }
}
