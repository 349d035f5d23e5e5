/*
 * Enables the new-mobile SMS button only when the text has exactly 11 characters of any kind; 10
 * or 12 characters disable it.
 */
package com.calnovan.park.xinzhou.ui

import android.widget.TextView
import com.calnovan.park.xinzhou.R
import io.reactivex.functions.Consumer

class MobileLengthConsumer(private val watcher: NewMobileWatcher) : Consumer<String> {

    override fun accept(s: String) {
        ModifyMobileActivity.updateButtonState(watcher.activity,
                s.length == 11,
                watcher.activity.findViewById<TextView>(R.id.tvNewSendSmsCode))
    }

}
