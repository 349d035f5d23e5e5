/*
 * Supplies a new MessageModel each time it is invoked, for use with lazy.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.repository.MessageModel

internal object MessageModelFactory : () -> MessageModel {

    override fun invoke() = MessageModel()
}
