/*
 * Writes each countdown value into the TextView through the login countdown string resource,
 * narrowing the Long to Int first.
 */
package com.calnovan.park.xinzhou.ui

import android.widget.TextView

import com.calnovan.park.xinzhou.R
import io.reactivex.functions.Consumer

class CountdownConsumer(
    private val textView: TextView
): Consumer<Long> {
    @Throws(Exception::class) override fun accept(aLong: Long) {
        textView.text = textView.context.getString(R.string.login_count_down_time, aLong.toInt())
    }
}
