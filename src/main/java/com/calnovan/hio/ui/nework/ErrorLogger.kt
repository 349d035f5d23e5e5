package com.calnovan.hio.ui.nework

import io.reactivex.functions.Consumer as d_2

internal object ErrorLogger : d_2<Throwable> {

    /**
     * Only prints the stack trace; the error is not rethrown.
     */
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }

}
