/*
 * No-op RxJava consumer for IMMessage lists; anything passed in is dropped.
 */
package com.calnovan.hio.im

import io.reactivex.functions.Consumer
import com.calnovan.hio.data.msg.model.IMMessage

object EmptyListConsumer : Consumer<List<IMMessage>> {
    override fun accept(list: List<IMMessage>) {
    }
}
