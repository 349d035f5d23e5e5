/*
 * Loads a group's members through an AudioRepository that is created on first use, and sends the
 * outcome through SelectCallback. The returned disposable is handed to addDisposable, tying its
 * lifetime to the presenter.
 */
package com.calnovan.hio.ui.audio

import com.calnovan.hio.ui.audio.load.AudioRepository
import com.calnovan.park.base.ui.BasePresenter

class AudioGroupSelectPresenterImpl : BasePresenter<AudioGroupSelectView>(), AudioGroupSelectPresenter {

    private val model by lazy { AudioRepository() }

    fun loadMembers(groupId: String) {
        addDisposable(model.loadMembers(groupId, SelectCallback(this)))
    }


}
