/*
 * Presenter that loads the friend-like list through a lazily created SportsModel and reports the
 * result to its SportsView via FriendLikeCallback.
 */
package com.calnovan.hio.ui.sports

import com.calnovan.park.base.ui.BasePresenter

class SportsPresenter : BasePresenter<SportsView>(), SportsContract {

    /**
     * Created on first access, that is, on the first loadFriendLikes call.
     */
    private val model by lazy(SportsModelFactory)

    fun loadFriendLikes(tendId: String?, what: String?) {
        addDisposable(model.getFriendLikeList(tendId, what, FriendLikeCallback(this)))
    }
}
