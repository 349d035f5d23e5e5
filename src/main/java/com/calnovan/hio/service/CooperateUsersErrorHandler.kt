/*
 * Error callback for the same type 3 request; the throwable is accepted and not acted on.
 */
package com.calnovan.hio.service

import io.reactivex.functions.Consumer

internal class CooperateUsersErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable?) {

    }
    companion object {
        val instance = CooperateUsersErrorHandler()
    }
}
