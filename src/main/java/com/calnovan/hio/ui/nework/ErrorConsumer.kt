/*
 * Reports any failure of LoadCompanyTask's load to its callback with code 0, discarding the
 * throwable.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Consumer

internal class ErrorConsumer(private val task: LoadCompanyTask) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        task.callback.onError(0, "")
    }
}
