/*
 * Presenter that loads a conversation's media list through a lazily created chat model,
 * registering the request with addDisposable and reporting through MediaListCallback.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.repository.ChatModel
import com.calnovan.park.base.ui.BasePresenter

class PictureAndVideoPresenter : BasePresenter<PictureAndVideoView>(), MediaListContract {

    private val model by lazy { ChatModel() }

    fun loadMediaList(cid: String) {
        addDisposable(model.getMediaList(cid, MediaListCallback(this)))
    }
}
