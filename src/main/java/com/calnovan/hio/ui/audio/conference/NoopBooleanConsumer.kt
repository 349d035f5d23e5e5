/*
 * Consumer that discards every Boolean it receives, null included.
 */
package com.calnovan.hio.ui.audio.conference

import io.reactivex.functions.Consumer

internal object NoopBooleanConsumer : Consumer<Boolean> {
    override fun accept(bool: Boolean?) {
    }
}
