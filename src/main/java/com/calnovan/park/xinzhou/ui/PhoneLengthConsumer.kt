/*
 * Enables the modify-code control on the watcher's activity only when the text has exactly 11
 * characters.
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Consumer

class PhoneLengthConsumer constructor(private val owner: PasswordTextWatcher) : Consumer<String> {
    override fun accept(data: String) {
        PasswordActivity.setModifyCodeEnabled(owner.activity, data.length == 11)
    }
}
