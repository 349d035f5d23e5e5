/*
 * Opens the tag selector on the outside-contact business card screen when clicked.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

class EditBusinessCardClickListener(private val activity: EditBusinessCardOutsideContactActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        activity.openTagSelector()
    }
}
