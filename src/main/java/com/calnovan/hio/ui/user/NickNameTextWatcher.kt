/*
 * Re-validates the nickname on every text change, then asks the presenter to hide loading.
 */
package com.calnovan.hio.ui.user

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.calnovan.hio.R

class NickNameTextWatcher(private val activity: NickNameActivity) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Reads the EditText rather than the s parameter and trims it, so typing "  ab " validates
        // "ab".
        activity.getPresenter().validateNickName(activity.findViewById<EditText>(R.id.mNickNameEditView).text.toString().trim())
        activity.getPresenter().hideLoading()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }

}
