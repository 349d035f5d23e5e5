/*
 * Turns each tick into the remaining count as duration minus tick; for example, a duration of 60
 * and a tick of 15 give 45.
 */
package com.calnovan.hio.ui.user

import io.reactivex.functions.Consumer

/**
 * 倒计时的处理
 *
 *     @see MobileActivity
 */
internal class MobileCountdownConsumer<T>(
    private val activity: MobileActivity,
    private val duration: Long
) : Consumer<Long> {
    override fun accept(t: Long) {
        activity.updateCountdown((duration - t).toInt())
    }
}
