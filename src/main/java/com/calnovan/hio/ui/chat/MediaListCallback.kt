/*
 * Result callback for a conversation's media list: success shows the items on the presenter's
 * view, failure shows the message, and neither acts without a view.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.MediaItem
import com.calnovan.hio.data.net.ResultCallback

class MediaListCallback(
    private val presenter: PictureAndVideoPresenter
) : ResultCallback<List<MediaItem>>() {

    override fun onSuccess(t: List<MediaItem>) {
        val view = presenter.view
        view?.showMediaList(t)
    }

    override fun onError(code: Int, message: String) {
        val view = presenter.view
        view?.showError(message)
    }
}
