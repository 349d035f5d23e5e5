/*
 * Acts as a function that returns a new MessageModel each time it is invoked.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.repository.MessageModel

object MessageModelProvider : () -> MessageModel {

    override fun invoke(): MessageModel {
        return MessageModel()
    }

}
