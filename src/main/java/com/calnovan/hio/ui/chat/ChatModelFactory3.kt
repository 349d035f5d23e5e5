/*
 * Supplies a fresh ChatModel each time it is invoked.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.repository.ChatModel

internal object ChatModelFactory3 : () -> ChatModel {
    override fun invoke(): ChatModel = ChatModel()
}
