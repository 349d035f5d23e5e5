/*
 * Re-runs the presenter's code input check on every text change, using the trimmed field text from
 * the activity.
 */
package com.calnovan.hio.ui.user

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.calnovan.hio.R

class IdentifyingCodeTextWatcher(private val activity: IdentifyingCodeActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The field is read again instead of s, so the check sees the trimmed text.
        IdentifyingCodeActivity.getPresenterOf(activity).checkCodeInput(activity.findViewById<EditText>(R.id.mCodeEditView).text.toString().trim())
    }

    override fun afterTextChanged(s: Editable) {

    }
}
