package com.calnovan.hio.ui.chat

import com.calnovan.park.base.utils.LogUtils
import io.reactivex.functions.Consumer

/**
 * Error end of a chat task whose failure needs no feedback on screen: the error is only logged.
 */
internal object LogErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        LogUtils.info("chat", t.message ?: t.toString())
    }
}
