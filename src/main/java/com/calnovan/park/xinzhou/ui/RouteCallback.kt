/*
 * Opens a URL passed to onError after it resets AccountPreferences.skipClickItem to 0. The code is
 * not read, and a null URL does nothing.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.helper.AccountPreferences
import com.calnovan.park.xinzhou.router.ParkRouter

class RouteCallback internal constructor() : RouteCallback2 {

    override fun onError(code: Int, url: String?) {

        if (url != null) {
            AccountPreferences.skipClickItem = 0
            ParkRouter.openBrowserEncoded(url)
        }

    }
}
