/*
 * Accepts a list of messages and discards it; one shared instance is kept in the companion object
 * for reuse.
 */
package com.calnovan.hio.im

import com.calnovan.hio.data.msg.model.IMMessage
import io.reactivex.functions.Consumer

internal class NoOpListConsumer : Consumer<List<IMMessage>> {

    override fun accept(iMMessages: List<IMMessage>) {
        //do nothing
    }

    companion object {

        val instance = NoOpListConsumer()
    }
}
