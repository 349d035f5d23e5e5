/*
 * Passes the outcome of a ranking-list request to the presenter's view. A list goes to
 * showRankingList and an error message goes to showError, and both are dropped when no view is
 * attached.
 */
package com.calnovan.hio.ui.sports

import com.calnovan.hio.data.net.ResultCallback

class RankingCallback(private val presenter: RankingPresenter) : ResultCallback<List<Ranking>>() {

    override fun onSuccess(t: List<Ranking>) {
        presenter.view?.showRankingList(t)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
