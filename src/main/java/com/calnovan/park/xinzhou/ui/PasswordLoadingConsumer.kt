package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Consumer
import org.reactivestreams.Subscription

/**
 * Disables the modify code control as soon as the subscription starts.
 */
internal class PasswordLoadingConsumer(private val activity: PasswordActivity) : Consumer<Subscription> {
    override fun accept(it: Subscription) {
        PasswordActivity.setModifyCodeEnabled(activity, false)
    }
}
