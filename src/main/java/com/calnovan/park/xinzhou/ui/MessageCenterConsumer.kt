/*
 * Ignores the emitted value and opens the setting screen through ParkRouter.
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Consumer
import com.calnovan.park.xinzhou.router.ParkRouter

internal object MessageCenterConsumer : Consumer<Any> {

    override fun accept(t: Any?) {
        ParkRouter.openSetting()
    }
}
