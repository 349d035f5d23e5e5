/*
 * Shows a delete icon at the right end of the new-file name field while it holds text and removes
 * it when the field is empty. CreateFileTouchListener checks for this icon to decide whether a
 * touch clears the field, so the two must stay in step.
 */
package com.calnovan.hio.ui.disk

import android.text.Editable
import android.text.TextWatcher

import com.calnovan.hio.R
import com.calnovan.hio.widget.IntelliJHintEditText

class CreateFileTextWatcher(private val activity: CompanyCloudCreateFileActivity) :
    TextWatcher {
    override fun afterTextChanged(s: Editable) {
        // A length can't be negative, so this branch is the empty field.
        if (s.length <= 0) {
            activity.findViewById<IntelliJHintEditText>(R.id.mCCloudNewFIleEt)
                .setCompoundDrawables(null, null, null, null)
        } else {
            val  drawable = activity.resources.getDrawable(R.drawable.ic_cloud_edtext_delete)

            // setCompoundDrawables uses bounds already set on the drawable, so they are set first,
            // at the icon's minimum size; a 48 by 48 minimum gives bounds 0, 0, 48, 48.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            activity.findViewById<IntelliJHintEditText>(R.id.mCCloudNewFIleEt)
                .setCompoundDrawables(null, null, drawable, null)
        }
    }

    /**
     * Only the state after a change matters here, so the other two callbacks do nothing.
     */
    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
