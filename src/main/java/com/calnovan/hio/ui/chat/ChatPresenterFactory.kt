/*
 * Builds a new ChatMessagePresenter on every invocation, for use as a lazy initializer.
 */
package com.calnovan.hio.ui.chat

internal object ChatPresenterFactory : Function0<ChatMessagePresenter> {

    override fun invoke(): ChatMessagePresenter = ChatMessagePresenter()
}
