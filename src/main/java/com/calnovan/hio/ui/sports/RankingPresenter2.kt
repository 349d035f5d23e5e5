/*
 * The presenter contract for RankingView, with no members of its own.
 */
package com.calnovan.hio.ui.sports

import com.calnovan.park.base.ui.Presenter

interface RankingPresenter2 : Presenter<RankingView>
