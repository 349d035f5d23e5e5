/*
 * Function object whose every invoke builds a new SportsMinePresenter.
 */
package com.calnovan.hio.ui.sports

object SportsPresenterProvider : () -> SportsMinePresenter {

    override fun invoke(): SportsMinePresenter {
        return SportsMinePresenter()
    }
}
