/*
 * Forwards the repository result or error message to the preview presenter's view. When getView()
 * returns null, the result is dropped silently.
 */
package com.calnovan.hio.ui.audio

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.ui.audio.model.AudioSelectedItem

/**
 * Desc 查询已选择成员回调
 */
class PreviewSelectCallback(private val presenter: AudioGroupSelectPreviewPresenter) : ResultCallback<List<AudioSelectedItem>>() {

    override fun onSuccess(t: List<AudioSelectedItem>) {
        presenter.getView()?.showSelectedMembers(t)
    }

    override fun onError(code: Int, message: String) {
        presenter.getView()?.showError(message)
    }

}
