/*
 * Ignores the emitted value and opens the my_enterprise page path through the encoded browser
 * route.
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Consumer
import com.calnovan.park.xinzhou.router.ParkRouter

/**
 * 我的企业
 */
internal object EnterpriseRouteConsumer : Consumer<Any> {

    override fun accept(t: Any?) {
        ParkRouter.openBrowserEncoded("/app/user_login/my_enterprise.html")
    }
}
