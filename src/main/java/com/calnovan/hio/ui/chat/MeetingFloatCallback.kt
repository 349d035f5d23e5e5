/*
 * Shows or hides the floating meeting bar on the chat screen from a request result.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import android.widget.LinearLayout
import com.calnovan.hio.R
import com.calnovan.hio.data.net.ResultCallback

class MeetingFloatCallback(private val activity: ChatActivity) : ResultCallback<Boolean>() {

    override fun onSuccess(t: Boolean) {
        // Any success shows the bar, even when the result is false; only an error hides it.
        activity.findViewById<LinearLayout>(R.id.mchatMeetingFloat).visibility = View.VISIBLE
    }

    override fun onError(code: Int, message: String) {
        activity.findViewById<LinearLayout>(R.id.mchatMeetingFloat).visibility = View.GONE
    }

}
