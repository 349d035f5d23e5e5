/*
 * Ignores the emitted value and opens the message_center page path through the encoded browser
 * route.
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Consumer
import com.calnovan.park.xinzhou.router.ParkRouter

/**
 * 消息中心
 */
internal object MessageCenterRouteConsumer : Consumer<Any> {

    override fun accept(t: Any?) {
        ParkRouter.openBrowserEncoded("/app/user_login/message_center.html")
    }
}
