/*
 * The callbacks a ranking row uses for a tap on the row and a tap on the like control.
 */
package com.calnovan.hio.ui.sports

interface RankingItemListener {
    fun onItemClick(ranking: Ranking, position: Int)
    fun onLikeClick(ranking: Ranking, position: Int)
}
