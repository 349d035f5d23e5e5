/*
 * Singleton error consumer that only prints each throwable's stack trace.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Consumer

internal object ErrorLogger : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        e.printStackTrace()
    }

}
