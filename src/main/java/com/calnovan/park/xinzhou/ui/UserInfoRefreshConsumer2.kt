/*
 * Opens the birthday picker on UserInfoActivity for every emitted event, ignoring its value.
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Consumer

class UserInfoRefreshConsumer2(private val activity: UserInfoActivity) : Consumer<Any> {

    override fun accept(o: Any) {
        activity.showBirthdayPicker()
    }

}
