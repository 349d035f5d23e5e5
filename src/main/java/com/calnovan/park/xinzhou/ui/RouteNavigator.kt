/*
 * On a route error with a non-null url, sets skipClickItem to 1 before opening that url in the
 * browser.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.helper.AccountPreferences
import com.calnovan.park.xinzhou.router.ParkRouter

class RouteNavigator : RouteCallback2 {
    override fun onError(route: Int, url: String?) {
        if (url != null) {
            AccountPreferences.skipClickItem = 1
            ParkRouter.openBrowserEncoded(url)
        }
    }

}
