/*
 * Error callback for the single-group update; the throwable is accepted without any handling.
 */
package com.calnovan.hio.service

import io.reactivex.functions.Consumer

internal class GroupUpdateErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }
    companion object {
        val instance = GroupUpdateErrorHandler()
    }
}
