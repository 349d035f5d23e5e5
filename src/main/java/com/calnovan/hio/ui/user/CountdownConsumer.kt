package com.calnovan.hio.ui.user

import io.reactivex.functions.Consumer

/**
 * Consumer that updates the countdown display each tick with the remaining seconds.
 */
class CountdownConsumer(
    private val presenter: IdentifyCodePresenterImpl,
    private val totalSeconds: Long
) : Consumer<Long> {

    /**
     * tick counts up from 0. With 60 total, tick 0 shows 60 and tick 59 shows 1.
     */
    override fun accept(tick: Long) {
        presenter.getView()?.updateCountdown((totalSeconds - tick).toInt())
    }
}
