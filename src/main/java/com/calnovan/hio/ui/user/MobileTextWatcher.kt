/*
 * Re-checks the mobile field on every text change, so the presenter can switch the screen between
 * its empty and filled states.
 */
package com.calnovan.hio.ui.user

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.calnovan.hio.R

/**
 * TextWatcher that delegates text change events to the presenter for real-time input processing.
 */
class MobileTextWatcher(
    private val activity: MobileActivity
) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val presenter = MobileActivity.presenterOf(activity)
        // Reads the EditText itself rather than s, and trims it. Input made only of spaces is
        // therefore reported as empty.
        val input = activity.findViewById<EditText>(R.id.etMobile).text.toString().trim()
        presenter.checkMobileInput(input)
    }

    /**
     * Only onTextChanged does any work; this hook and afterTextChanged are no-ops.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable?) {}
}
