/*
 * After each edit of the signature field, refreshes the length label by formatting the current
 * length into the app_edit_len_72 string.
 */
package com.calnovan.hio.ui.user

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.calnovan.hio.R

class SignatureTextWatcher(private val activity: SignatureEditActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        // The untrimmed text is counted, so spaces add to the length shown.
        activity.findViewById<TextView>(R.id.mModifySignatureMaxLimit).text = activity.getString(R.string.app_edit_len_72, activity.findViewById<EditText>(R.id.mModifySignatureText).text.length)
    }
}
