/*
 * On any error, clears the cached review data by setting it to null.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Consumer

internal object ReviewErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        WorkDataCache.getInstance().review = null
    }
}
