/*
 * Rx consumer that opens the search screen through ParkRouter for every emitted value.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.router.ParkRouter
import io.reactivex.functions.Consumer

internal object RouterRefreshConsumer : Consumer<Any> {
    override fun accept(it: Any) {
        ParkRouter.openSearch()
    }
}
