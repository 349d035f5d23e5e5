package com.calnovan.hio.ui.nework

import io.reactivex.functions.Consumer as d_2

internal object NullEmailErrorConsumer : d_2<Throwable> {
    /**
     * On failure the cached email is cleared to null.
     */
    override fun accept(throwable: Throwable) {
        WorkDataCache.get().email = null
    }
}
