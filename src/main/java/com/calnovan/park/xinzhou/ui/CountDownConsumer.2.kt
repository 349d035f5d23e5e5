package com.calnovan.park.xinzhou.ui

import android.widget.TextView
import io.reactivex.functions.Consumer
import com.calnovan.park.xinzhou.R

internal class CountDownConsumer<T>(private val activity: PasswordActivity) : Consumer<Long> {

    override fun accept(count: Long) {
        // Runs on every countdown tick and rewrites the code button label. The Long is narrowed to
        // Int to fill the format argument.
        activity.findViewById<TextView>(R.id.tvModifyCode)
                .text = activity.resources.getString(R.string.login_count_down_time, count.toInt())
    }
}
