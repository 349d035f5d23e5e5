/*
 * On any error, sets the cached signInfo to null so no earlier attendance data remains.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Consumer

internal object AttendanceErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        WorkDataCache.getInstance().signInfo = null
    }
}
