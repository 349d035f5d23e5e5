/*
 * After each edit of the single edit field, hides the delete icon when the trimmed text is empty
 * and shows it otherwise.
 */
package com.calnovan.hio.ui.user

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.calnovan.hio.R

class SingleEditTextWatcher(private val activity: SingleEditActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        // Because the text is trimmed first, whitespace-only input such as three spaces still
        // hides the delete icon.
        if (TextUtils.isEmpty(activity.findViewById<EditText>(R.id.mSingleEditView).text.toString().trim()))
            activity.findViewById<ImageView>(R.id.mSingleDeleteView).visibility = View.GONE
        else
            activity.findViewById<ImageView>(R.id.mSingleDeleteView).visibility = View.VISIBLE
    }
}
