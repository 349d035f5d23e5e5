/*
 * Returns a new GroupAnnouncementPresenter on every invocation.
 */
package com.calnovan.hio.ui.chat

internal object GroupAnnouncementPresenterFactory : () -> GroupAnnouncementPresenter {
    override fun invoke(): GroupAnnouncementPresenter = GroupAnnouncementPresenter()
}
