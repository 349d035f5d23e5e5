/*
 * Consumer of a Disposable that, when called, turns off the activity's modify-code control through
 * setModifyCodeEnabled.
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposable

internal class PasswordLoadingConsumer(private val activity: PasswordActivity) : Consumer<Disposable> {
    override fun accept(it: Disposable) {
        PasswordActivity.setModifyCodeEnabled(activity, false)
    }
}
