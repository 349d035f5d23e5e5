/*
 * Loads a group's files through an AudioRepository that is created on first use, and sends the
 * outcome to the view through AudioFileCallback. The returned disposable is handed to
 * addDisposable, so its lifetime is tied to the presenter.
 */
package com.calnovan.hio.ui.audio

import com.calnovan.hio.ui.audio.load.AudioRepository
import com.calnovan.park.base.ui.BasePresenter

class AudioFilePresenterImpl : BasePresenter<AudioFileView>(), AudioFilePresenter {

    private val model by lazy { AudioRepository() }

    fun loadFiles(groupId: String,isRefresh:Boolean) {
        addDisposable(model.loadFiles(groupId,isRefresh, AudioFileCallback(this)))
    }


}
