/*
 * Accepts a list of IMMessage and ignores it, a no-op consumer.
 */
package com.calnovan.hio.im

import io.reactivex.functions.Consumer
import com.calnovan.hio.data.msg.model.IMMessage

object EmptyIMListConsumer : Consumer<List<IMMessage>> {
    override fun accept(t: List<IMMessage>) {
    }
}
