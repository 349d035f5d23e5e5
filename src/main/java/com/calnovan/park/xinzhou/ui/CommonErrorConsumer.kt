package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Consumer as d_2
import com.calnovan.park.xinzhou.router.ParkRouter

/**
 * Opens the main screen whatever value it receives.
 */
internal class CommonErrorConsumer(private val activity: MainCommonErrorActivity) : d_2<Any> {

    override fun accept(t: Any) {
        ParkRouter.openMain(activity)
    }
}
