package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Consumer

/**
 * A tap on the avatar row opens the picture chooser.
 */
class EditAvatarConsumer(private val activity: UserInfoActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        activity.showAvatarPicker()
    }
}
