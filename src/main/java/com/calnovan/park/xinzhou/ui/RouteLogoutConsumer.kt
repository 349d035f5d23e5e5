/*
 * Ignores the emitted value and opens the user info screen through ParkRouter.
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Consumer
import com.calnovan.park.xinzhou.router.ParkRouter

internal object RouteLogoutConsumer : Consumer<Any> {

    override fun accept(t: Any?) {
        ParkRouter.openUserInfo()
    }
}
