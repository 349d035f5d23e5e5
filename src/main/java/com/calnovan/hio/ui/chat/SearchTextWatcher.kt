package com.calnovan.hio.ui.chat

import android.text.Editable
import android.text.TextWatcher

/**
 * Searches the chat history again each time the keyword in FindContentActivity changes.
 */
internal class SearchTextWatcher(private val activity: FindContentActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        activity.search()
    }
}
