/*
 * Builds a new FileChatPresenter on every invocation, for use as a lazy initializer.
 */
package com.calnovan.hio.ui.chat

internal object FindFilePresenterFactory : Function0<FileChatPresenter> {

    override fun invoke(): FileChatPresenter = FileChatPresenter()
}
