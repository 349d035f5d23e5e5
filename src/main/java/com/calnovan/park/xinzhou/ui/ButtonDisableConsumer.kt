/*
 * RxJava calls this when the stream is subscribed, so the text view is disabled and its text
 * greyed before the first item arrives; nothing here enables it again.
 */
package com.calnovan.park.xinzhou.ui

import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.calnovan.park.xinzhou.R
import org.reactivestreams.Subscription
import io.reactivex.functions.Consumer

internal class ButtonDisableConsumer(private val view: TextView) : Consumer<Subscription> {

    override fun accept(t: Subscription) {
        view.isEnabled = false
        view.setTextColor(ContextCompat.getColor(view.context, R.color.color_999999))
    }

}
