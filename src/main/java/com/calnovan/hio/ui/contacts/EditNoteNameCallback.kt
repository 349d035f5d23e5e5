/*
 * On success hides loading, shows the returned text, posts an ALIAS_NAME_UPDATE ChatEvent with the
 * new alias and closes the screen; an error only hides loading and shows the message.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.event.ChatEvent
import org.greenrobot.eventbus.EventBus

internal class EditNoteNameCallback(
    private val activity: EditNoteNameActivity,
    private val alias: String
) : ResultCallback<String>() {

    override fun onSuccess(s: String) {
        activity.dismissLoading2()
        s?.let { activity.showToast2(it) }
        EventBus.getDefault().post(ChatEvent("ALIAS_NAME_UPDATE", alias))
        activity.finish()
    }

    override fun onError(code: Int, message: String) {
        activity.dismissLoading2()
        activity.showToast2(message)
    }
}
