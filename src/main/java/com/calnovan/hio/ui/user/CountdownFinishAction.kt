package com.calnovan.hio.ui.user

import io.reactivex.functions.Action

/**
 * Action that resets the countdown view when the timer finishes.
 */
class CountdownFinishAction(
    private val presenter: IdentifyCodePresenterImpl
) : Action {

    /**
     * Runs after the last tick, so 0 follows the final value 1.
     */
    override fun run() {
        presenter.getView()?.updateCountdown(0)
    }
}
