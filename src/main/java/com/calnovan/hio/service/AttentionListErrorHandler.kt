/*
 * Error callback paired with AttentionListConsumer; a failed starred-contact request stops here
 * with no further handling.
 */
package com.calnovan.hio.service

import io.reactivex.functions.Consumer

internal class AttentionListErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }
    companion object {
        val instance = AttentionListErrorHandler()
    }
}
