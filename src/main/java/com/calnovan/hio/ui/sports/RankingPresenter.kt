/*
 * Runs the ranking requests against a lazily built SportsModel. Each request's disposable is
 * registered with the base presenter.
 */
package com.calnovan.hio.ui.sports

import com.calnovan.hio.data.repository.SportsModel
import com.calnovan.park.base.ui.BasePresenter

class RankingPresenter : BasePresenter<RankingView>(), RankingPresenter2 {

    /**
     * Built on first use by SportsModelFactory2, which creates a new SportsModel.
     */
    private val model: SportsModel by lazy(SportsModelFactory2)

    fun loadRankingList(mode: String?, page: String?, pageSize: String?) {
        // Results reach the view through RankingCallback.
        addDisposable(model.getRankingList(mode, page, pageSize, RankingCallback(this)))
    }

    /**
     * The like is sent for friendId on behalf of userId. Its result is ignored, so a failure never
     * reaches the view.
     */
    fun likeFriend(userId: String, isReach: Int, friendId: String?) {
        addDisposable(model.setFriendLike(userId, friendId, IgnoreResultCallback()))
    }
}
