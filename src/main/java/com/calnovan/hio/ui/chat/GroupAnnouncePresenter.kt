/*
 * Sends an edited group announcement through GroupModel and routes the server's reply to the
 * attached ChatStringView.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.repository.GroupModel
import com.calnovan.park.base.ui.BasePresenter

/**
 * Saves a group announcement and reports the result through onSaveSuccess or showError.
 */
class GroupAnnouncePresenter : BasePresenter<ChatStringView>(), ChatStringContract {

    /**
     * The GroupModel is created on the first updateAnnouncement2 call and then reused by later
     * calls.
     */
    private val model by lazy { GroupModel() }

    /**
     * The request handle goes to addDisposable. onSuccess passes the server's string straight to
     * onSaveSuccess, and onError forwards only the message text.
     */
    override fun updateAnnouncement2(groupId: String, announcement: String) {
        addDisposable(model.updateAnnouncement(groupId, announcement,
                object : ResultCallback<String>() {
                    override fun onSuccess(p: String) {
                        view?.onSaveSuccess(p)
                    }

                    fun onFailure() {
                        view?.showError("修改失败")
                    }

                    override fun onError(code: Int, error: String) {
                        view?.showError(error.orEmpty())
                    }

                }))
    }
}
