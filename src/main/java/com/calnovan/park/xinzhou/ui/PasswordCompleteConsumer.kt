package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Consumer as d_2

/**
 * Any received value triggers activity.requestCode.
 */
internal class PasswordCompleteConsumer(private val activity: PasswordActivity) : d_2<Any> {

    override fun accept(t: Any) {
        PasswordActivity.submitMobile(activity)
    }

}
