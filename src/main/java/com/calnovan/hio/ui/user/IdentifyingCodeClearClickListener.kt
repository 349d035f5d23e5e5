/*
 * When clicked, empties the activity's code input field by clearing its text in place.
 */
package com.calnovan.hio.ui.user

import android.view.View
import android.widget.EditText
import com.calnovan.hio.R

internal class IdentifyingCodeClearClickListener(private val activity: IdentifyingCodeActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.findViewById<EditText>(R.id.mCodeEditView).text.clear()
    }
}
