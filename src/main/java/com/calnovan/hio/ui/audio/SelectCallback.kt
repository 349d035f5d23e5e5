/*
 * Passes loaded members to the presenter's view together with the number of AudioGroupUser
 * entries, and passes errors to showError. Both calls are skipped when view is null.
 */
package com.calnovan.hio.ui.audio

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.ui.audio.model.AudioGroupUser
import com.calnovan.hio.ui.audio.model.AudioListItem

class SelectCallback(private val presenter: AudioGroupSelectPresenterImpl) :
        ResultCallback<List<AudioListItem>>() {

    override fun onSuccess(t: List<AudioListItem>) {
        // Only user entries are counted. For example, one non-user item and four users give
        // userCount 4.
        var userSize=0
        t.forEach {
            if (it is AudioGroupUser){
                userSize++
            }
        }
        presenter.view?.showMembers(t,userSize)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }

}
