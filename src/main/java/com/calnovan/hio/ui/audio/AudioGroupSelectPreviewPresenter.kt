/*
 * Looks up the picked members through AudioRepository and passes the result to the attached view
 * via PreviewSelectCallback.
 */
package com.calnovan.hio.ui.audio

import com.calnovan.hio.ui.audio.load.AudioRepository
import com.calnovan.park.base.ui.BasePresenter

/**
 * Desc 预览已选择成员
 */
class AudioGroupSelectPreviewPresenter : BasePresenter<AudioGroupSelectPreviewView>(), SelectPreviewPresenterContract{

    private val model: AudioRepository by lazy {
        AudioRepository()
    }

    fun loadSelectedMembers(selectid : List<String>) {
        addDisposable(model.subscribeSelected(selectid, PreviewSelectCallback(this)))
    }
}
