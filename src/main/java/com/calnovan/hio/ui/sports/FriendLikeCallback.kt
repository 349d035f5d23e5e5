/*
 * Forwards the outcome of a friend-like list request to the presenter's current view: the whole
 * list on success, only the message on error, and nothing at all while no view is attached.
 */
package com.calnovan.hio.ui.sports

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.sports.SportMinePraiseList

class FriendLikeCallback(private val presenter: SportsPresenter) : ResultCallback<List<SportMinePraiseList>>() {

    override fun onSuccess(t: List<SportMinePraiseList>) {
        presenter.view?.showPraiseList(t)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
