/*
 * Rx consumer that ignores its value and opens the address list through ParkRouter on each
 * emission.
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Consumer
import com.calnovan.park.xinzhou.router.ParkRouter

internal class RouterInitAction : Consumer<Any> {

    override fun accept(t: Any) {
        ParkRouter.openAddressList()
    }

    companion object {
        val instance = RouterInitAction()
    }
}
