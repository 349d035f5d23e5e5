/*
 * Creates a new ChatSearchPresenterImpl each time it is invoked.
 */
package com.calnovan.hio.ui.chat

internal object ChatSearchPresenterProvider : Function0<ChatSearchPresenterImpl> {
    override operator fun invoke() = ChatSearchPresenterImpl()
}
