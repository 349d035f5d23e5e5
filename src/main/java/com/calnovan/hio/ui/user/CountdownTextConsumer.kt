/*
 * Turns each emitted Long into an Int and writes it into the login countdown string resource shown
 * in the TextView.
 */
package com.calnovan.hio.ui.user

import android.widget.TextView
import com.calnovan.hio.R

class CountdownTextConsumer<T>(private val view: TextView) : io.reactivex.functions.Consumer<Long> {

    override fun accept(t: Long) {
        view.text = view.context.getString(R.string.login_count_down_time, t.toInt())
    }
}
