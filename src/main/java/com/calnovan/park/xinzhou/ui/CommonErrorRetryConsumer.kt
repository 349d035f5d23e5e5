package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Consumer as d_2
import com.calnovan.park.xinzhou.router.ParkRouter

/**
 * Behaves the same as CommonErrorConsumer: any value opens the main screen.
 */
internal class CommonErrorRetryConsumer(private val activity: MainCommonErrorActivity) : d_2<Any> {

    override fun accept(t: Any) {
        ParkRouter.openMain(activity)
    }
}
