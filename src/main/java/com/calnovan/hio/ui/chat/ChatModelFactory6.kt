/*
 * Stateless function object returning a new ChatModel on every call, usable with lazy.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.repository.ChatModel

internal object ChatModelFactory6 : Function0<ChatModel> {
    override fun invoke(): ChatModel = ChatModel()
}
