/*
 * Error callback for the my-info request; the throwable is accepted and ignored.
 */
package com.calnovan.hio.service

import io.reactivex.functions.Consumer

internal class MyInfoErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }
    companion object {
        val instance = MyInfoErrorHandler()
    }
}
