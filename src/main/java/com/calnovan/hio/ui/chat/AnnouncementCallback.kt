/*
 * Passes the outcome of an announcement request to the view of the GroupAnnouncementPresenter
 * given at construction: the Announcement on success, the message on error.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.Announcement
import com.calnovan.hio.data.net.ResultCallback

class AnnouncementCallback(private val presenter: GroupAnnouncementPresenter) : ResultCallback<Announcement>() {

    /**
     * The view is read when the result arrives, so if the presenter has no view at that moment the
     * result is dropped.
     */
    override fun onSuccess(t: Announcement) {
        presenter.view?.showAnnouncement(t)
    }

    /**
     * Only the message reaches the view; the numeric code is not used.
     */
    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
