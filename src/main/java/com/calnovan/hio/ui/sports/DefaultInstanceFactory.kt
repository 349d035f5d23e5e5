/*
 * Function object that builds a new RankingPresenter on every invocation.
 */
package com.calnovan.hio.ui.sports

object DefaultInstanceFactory : () -> RankingPresenter {
    override fun invoke(): RankingPresenter {
        return RankingPresenter()
    }
}
