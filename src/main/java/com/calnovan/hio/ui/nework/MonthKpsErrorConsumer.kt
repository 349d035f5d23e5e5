/*
 * On failure, clears the cached attendance, so the attendance card shows without figures.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Consumer

object MonthKpsErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable?) {
        WorkDataCache.getInstance().attendance = null
    }

}
