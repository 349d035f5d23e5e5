/*
 * Keeps the add-friends search text in step with the input field.
 */
package com.calnovan.hio.ui.contacts

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.calnovan.hio.R

class SearchTextWatcher(private val activity: AddFriendsSearchActivity) : TextWatcher {
    /**
     * The text is read again from the search field, not taken from s, and trimmed before storing.
     * It is stored before onSearchTextChanged runs, so the handler sees the new value.
     */
    override fun afterTextChanged(s: Editable?) {
        activity.findViewById<EditText>(R.id.searchEditText).text.toString().run {
            AddFriendsSearchActivity.setSearchText(activity, trim())
        }

        AddFriendsSearchActivity.onSearchTextChanged(activity)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // ignore
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // ignore
    }
}
