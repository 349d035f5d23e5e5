/*
 * The view contract the ranking presenter pushes results or error text into.
 */
package com.calnovan.hio.ui.sports

import com.calnovan.park.base.ui.BaseView

interface RankingView : BaseView {
    fun showRankingList(items: List<Ranking>)
    fun showError(message: String)
}
