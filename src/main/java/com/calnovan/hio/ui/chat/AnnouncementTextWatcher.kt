/*
 * Refreshes the announcement length counter after each edit of the announcement field, formatting
 * the field's current length into the limit view.
 */
package com.calnovan.hio.ui.chat

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.calnovan.hio.R

class AnnouncementTextWatcher(private val activity: AnnouncementEditActivity) : TextWatcher {

    /**
     * The watcher needs no work before or during a change, so this method and onTextChanged stay
     * empty.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        val view: TextView = activity.findViewById(R.id.mAnnouncementLimitView)
        // The length is read again from the field rather than from the Editable argument, so a
        // null argument does not affect the count.
        val announcementEditText:EditText = activity.findViewById(R.id.mAnnouncementEditText)
        // The length counts UTF-16 chars, so one emoji may add two to the number shown.
        view.text = activity.getString(
                R.string.chat_announcement_max_len, announcementEditText.text.length)
    }
}
