package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.repository.ChatModel

/**
 * A singleton function object whose every call builds a new ChatModel.
 */
internal object ChatModelFactory2 : () -> ChatModel {
    override fun invoke() = ChatModel()
}
