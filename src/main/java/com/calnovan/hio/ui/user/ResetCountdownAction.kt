package com.calnovan.hio.ui.user

import io.reactivex.functions.Action

/**
 * Action that resets the countdown timer display.
 */
class ResetCountdownAction(
    private val activity: MobileActivity
) : Action {

    /**
     * Always sends 0, the same value CountdownFinishAction sends when a countdown completes.
     */
    override fun run() {
        activity.updateCountdown(0)
    }
}
