/*
 * Routes the result of a file-list load to the presenter's current view. The list goes to
 * showFiles and the message to showError; both are skipped when view is null.
 */
package com.calnovan.hio.ui.audio

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.ui.audio.model.AudioGroupFileItem

class AudioFileCallback(private val presenter: AudioFilePresenterImpl) :
        ResultCallback<List<AudioGroupFileItem>>() {

    override fun onSuccess(t: List<AudioGroupFileItem>) {
        presenter.view?.showFiles(t)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }

}
