/*
 * Supplies a new ChatModel each time it is invoked, for use with lazy.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.repository.ChatModel

internal object ChatModelFactory : () -> ChatModel {

    override fun invoke() = ChatModel()
}
