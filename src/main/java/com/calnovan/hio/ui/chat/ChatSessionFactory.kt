/*
 * A shared factory whose every call builds a fresh PictureAndVideoPresenter, matching the shape of
 * a lazy initializer.
 */
package com.calnovan.hio.ui.chat

internal class ChatSessionFactory : () -> PictureAndVideoPresenter {
    override fun invoke() = PictureAndVideoPresenter()

    companion object {
        val instance = ChatSessionFactory()
    }
}
