package com.calnovan.hio.ui.home

import com.calnovan.park.base.ui.BasePresenter

/**
 * Presenter of the contacts guide overlay.
 */
class ConversationGuidePresenter : BasePresenter<ConversationView2>(), ConversationContract {

    /**
     * The guide is gone once hidden; the callback asks the view to refresh.
     */
    fun hideGuideView() {
        ConversationCallback(this).onSuccess(true)
    }
}
