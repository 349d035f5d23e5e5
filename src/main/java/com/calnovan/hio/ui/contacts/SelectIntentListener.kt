package com.calnovan.hio.ui.contacts

import android.content.Intent
import com.calnovan.hio.common.utils.IntentHandler

/**
 * Once the shared content of the select screen's intent is parsed, it is sent as on confirm.
 */
class SelectIntentListener(private val listener: ContactsSelectAdapter.ContactsAdapterListener) : IntentHandler.Listener {
    override fun onIntentHandled(intent: Intent) {
        listener.onConfirmClick()
    }
}
