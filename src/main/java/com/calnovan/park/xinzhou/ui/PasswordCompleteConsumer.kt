/*
 * A Consumer that ignores the emitted value and calls PasswordActivity.submitMobile with the held
 * activity.
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Consumer

internal class PasswordCompleteConsumer(private val activity: PasswordActivity) : Consumer<Any> {

    override fun accept(t: Any) {
        PasswordActivity.submitMobile(activity)
    }

}
