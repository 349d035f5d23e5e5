/*
 * Turns the confirm click of a call-phone dialog into a forwarding result for one message, then
 * closes the current screen.
 */
package com.calnovan.hio.forward

import com.calnovan.hio.common.utils.ActivityRegistry
import com.calnovan.hio.data.entity.ForwardingMsg
import com.calnovan.hio.event.ForwardingResultEvent
import com.calnovan.hio.widget.dialog.DialogCallPhoneFragment
import org.greenrobot.eventbus.EventBus

class ForwardMsgListener(private val forwardingMsg: ForwardingMsg, private val index: Int) : DialogCallPhoneFragment.OnDialogCallPhoneListener {

    override fun onConfirmItemClick() {
        EventBus.getDefault().post(ForwardingResultEvent(listOf(forwardingMsg), index))
        // Runs after the post, so the event is sent before the current activity closes.
        ActivityRegistry.getInstance().finishCurrentActivity()
    }
}
