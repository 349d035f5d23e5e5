/*
 * Empties the R.id.mSingleEditView text field of the owning SingleEditActivity whenever the
 * attached view is clicked.
 */
package com.calnovan.hio.ui.user

import android.view.View
import android.widget.EditText
import com.calnovan.hio.R

class ClearEditClickListener(private val activity: SingleEditActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.findViewById<EditText>(R.id.mSingleEditView).setText("")
    }
}
