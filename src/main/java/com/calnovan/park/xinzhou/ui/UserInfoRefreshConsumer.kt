/*
 * On any emission, gets the activity's presenter through UserInfoActivity.getPresenter and reloads
 * the user info.
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Consumer

class UserInfoRefreshConsumer(private val activity: UserInfoActivity) : Consumer<Any> {

    @Throws(Exception::class)
    override fun accept(t: Any) {
        UserInfoActivity.getPresenter(activity).loadUserInfo()
    }
}
