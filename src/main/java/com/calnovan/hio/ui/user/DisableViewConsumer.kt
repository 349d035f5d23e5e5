/*
 * Takes a Subscription and ignores it, so it fits a subscribe-time hook. When it runs, it disables
 * the TextView and sets its text to the grey color resource.
 */
package com.calnovan.hio.ui.user

import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.calnovan.hio.R

class DisableViewConsumer<T>(private val view : TextView) : io.reactivex.functions.Consumer<org.reactivestreams.Subscription> {

    override fun accept(t: org.reactivestreams.Subscription) {
        view.isEnabled = false
        view.setTextColor(
            ContextCompat.getColor(
                view.context,
                R.color.color_999999
            )
        )
    }
}
