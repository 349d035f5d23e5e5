/*
 * Ignores the emitted item and opens the profession editor, prefilled with the user's position, or
 * null when no user info exists.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.router.ParkRouter
import io.reactivex.functions.Consumer

class EditProfessionalConsumer(private val activity: UserInfoActivity) : Consumer<Any> {

    @Throws(Exception::class)
    override fun accept(t: Any) {
        val user = activity.getUserInfo()
        ParkRouter.openInfoEdit("INFO_EDIT_PROFESSIONAL", user?.position)
    }
}
