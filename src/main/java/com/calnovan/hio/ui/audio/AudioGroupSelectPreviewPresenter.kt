package com.calnovan.hio.ui.audio

import com.calnovan.hio.ui.audio.model.AudioModel
import com.calnovan.park.base.ui.BasePresenter

/**
 * Desc 预览已选择成员
 */
class AudioGroupSelectPreviewPresenter : BasePresenter<AudioGroupSelectPreviewView>(), SelectPreviewPresenterContract{

    private val model: AudioModel by lazy {
        AudioModel()
    }

    fun loadSelectedMembers(selectid : List<String>) {
        addDisposable(model.subscribeSelected(selectid, PreviewSelectCallback(this)))
    }
}
