/*
 * Ignores the emitted item and opens the name editor, prefilled with the user's name, or null when
 * no user info is available.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.router.ParkRouter
import io.reactivex.functions.Consumer

class EditNameConsumer(private val activity: UserInfoActivity) : Consumer<Any> {

    @Throws(Exception::class)
    override fun accept(t: Any) {
        val user = activity.getUserInfo()
        ParkRouter.openInfoEdit("INFO_EDIT_NAME", user?.name)
    }
}
