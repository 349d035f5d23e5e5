/*
 * A shared factory whose every call builds a fresh GroupAnnouncePresenter.
 */
package com.calnovan.hio.ui.chat

internal class ChatModelFactory4 : () -> GroupAnnouncePresenter {
    override fun invoke() = GroupAnnouncePresenter()

    companion object {
        val instance = ChatModelFactory4()
    }
}
