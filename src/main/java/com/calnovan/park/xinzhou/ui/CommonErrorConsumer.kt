/*
 * An RxJava Consumer that ignores the emitted value and opens the main screen through ParkRouter
 * from the held activity.
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Consumer
import com.calnovan.park.xinzhou.router.ParkRouter

internal class CommonErrorConsumer(private val activity: MainCommonErrorActivity) : Consumer<Any> {

    override fun accept(t: Any) {
        ParkRouter.openMain(activity)
    }
}
